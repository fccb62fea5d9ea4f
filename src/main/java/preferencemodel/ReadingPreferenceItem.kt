package preferencemodel

/** One reading preference; selected is 1 when the user chose it. */
data class ReadingPreferenceItem(val id: Int, val name: String, var selected: Int)

class ReadingPreferences(val sections: IntArray, val items: List<ReadingPreferenceItem>)
