package a0

object HashUtils {
    /**
     * A cache time is valid when it is set and not in the future.
     */
    @JvmStatic
    fun isValidTimestamp(time: Long): Boolean = time in 1..System.currentTimeMillis()

    /**
     * The power-of-two table size for the expected entries at the load factor (at least 2).
     */
    @JvmStatic
    fun closedTableSize(expectedEntries: Int, loadFactor: Double): Int {
        val entries = maxOf(expectedEntries, 2)
        var tableSize = Integer.highestOneBit(entries)
        if (entries > (loadFactor * tableSize).toInt()) {
            tableSize = tableSize shl 1
            return if (tableSize > 0) tableSize else 1 shl 30
        }
        return tableSize
    }

    /**
     * The hash code of the object (0 for null), spread so nearby codes land in different buckets.
     */
    @JvmStatic
    fun smearedHash(o: Any?): Int =
        0x1b873593 * Integer.rotateLeft((o?.hashCode() ?: 0) * 0xcc9e2d51.toInt(), 15)
}
