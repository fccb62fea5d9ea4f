package com.elritix.data

class BookCacheClearTask(val repository: BookDataRepository, val mode: Int) : qd.a_2 {
    override fun run() {
        // Every mode, zero or otherwise, invalidates the cached chapter state.
        when (mode) {
            0 -> {
                repository.session.invalidateChapter()
            }
            else -> {
                repository.session.invalidateChapter()
            }
        }
    }
}
