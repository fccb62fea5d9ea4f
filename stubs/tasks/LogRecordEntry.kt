// OkHttp's internal concurrent Task under the name the code gives it.
package tasks

typealias LogRecordEntry = okhttp3.internal.concurrent.Task
