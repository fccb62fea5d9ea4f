/*
 * Section ids beside preference items. Because sections is an IntArray, equals compares it by
 * reference.
 */
package prefer

data class ReadingPrefers(val sections: IntArray, val items: List<PreferItem>)
