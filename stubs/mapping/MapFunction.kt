// Stand-in for an unidentified library function interface that ResultDispatcher implements beside Rx's Function.
package mapping

interface MapFunction {
    fun apply(o: Any?): Any?
}
