// kotlinx-coroutines' Flow under its shrunk name.
package kotlinx.coroutines.flow

typealias c_2<T> = Flow<T>
