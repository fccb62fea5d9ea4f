// Stand-in for Crashlytics' blocking event logger: wraps the origin logger with its time unit.
package d9

import java.util.concurrent.TimeUnit

class c_2(@JvmField val logger: e_2, @JvmField val unit: TimeUnit)
