// Stand-in for an unidentified library function interface that ResultDispatcher implements beside MapFunction.
package transform

interface Transform {
    fun apply(o: Any?): Any?
}
