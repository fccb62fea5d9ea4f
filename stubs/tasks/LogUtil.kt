// OkHttp's internal TaskRunner (its logger) under the name the code gives it.
package tasks

typealias LogUtil = okhttp3.internal.concurrent.TaskRunner
