package com.elritix.data.search.network.model

data class SearchFilterModel(
    val tags: List<Option>,
    val statuses: List<Option>,
    val sorts: List<Option>,
    val vipOptions: List<Option>
) {
    data class Option(val id: Int, val title: String, val key: String = "")
}
