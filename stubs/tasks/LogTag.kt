// Stand-in for OkHttp's internal TaskQueue, whose name is internal to OkHttp: only its name.
package tasks

class LogTag(val name: String)
