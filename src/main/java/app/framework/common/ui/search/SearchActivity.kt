/*
 * Hosts the search box above one container fragment. An empty or blank keyword shows the hint
 * fragment; anything else shows a result fragment that is reused for each new keyword. Typing, a
 * keyword posted on the event bus and closeResult all change the box text, and the text watcher
 * turns each change into showKeyword. The placeholder request only sets the box's hint.
 */
package app.framework.common.ui.search

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import app.framework.common.BaseActivity
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.dialog.DialogClickListener
import app.framework.common.ui.search.hint.SearchHintFragment
import app.framework.common.ui.search.result.SearchResultFragment
import bus.AppEventBus
import com.lemonovel.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/**
 * The search page: the keyword box over the hints (hot words, history) or, once a word is typed, its results.
 */
class SearchActivity : BaseActivity() {
    private lateinit var input: EditText
    private val events = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)
        input = findViewById(R.id.search_input)
        findViewById<android.view.View>(R.id.search_cancel).setOnClickListener(DialogClickListener(this, 14))
        // After recreation the fragment manager restores the container, so the hint fragment is
        // added only on first creation.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.search_container, SearchHintFragment()).commitNow()
        }
        input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            // The text is trimmed first, so text of only spaces counts as empty and shows the
            // hints.
            override fun afterTextChanged(s: Editable) = showKeyword(s.toString().trim())
        })
        // Setting the text fires the watcher, so a keyword picked from hot words or history is
        // searched at once.
        events.add(AppEventBus.getDefault().toObservable(HistoryEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { input.setText(it.keyword) })
        // The placeholder shows a book to search for in the empty box.
        events.add(RepositoryProvider.provideSearchRepository().getPlaceholderList(null, 3)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ p -> p.list.firstOrNull()?.let { input.hint = it.bookName } }, {}))
    }

    private fun showKeyword(keyword: String) {
        val current = supportFragmentManager.findFragmentById(R.id.search_container)
        if (keyword.isEmpty()) {
            if (current !is SearchHintFragment) {
                supportFragmentManager.beginTransaction().replace(R.id.search_container, SearchHintFragment()).commit()
            }
            return
        }
        // An existing result fragment is searched again in place; otherwise a new one replaces the
        // hints.
        val result = current as? SearchResultFragment ?: SearchResultFragment().also {
            supportFragmentManager.beginTransaction().replace(R.id.search_container, it).commit()
        }
        result.search(keyword)
    }

    /**
     * Clearing the box returns the container to the hints through the watcher.
     */
    fun closeResult() = input.setText("")

    fun closeSearch() = finish()

    override fun onDestroy() {
        events.dispose()
        super.onDestroy()
    }

    /** A keyword picked from the hot words or the history, to search. */
    data class HistoryEvent(val keyword: String) {
        /**
         * Returns a new event rather than changing this one, so the shared EVENT can serve as a
         * template.
         */
        fun setKeyword(keyword: String) = HistoryEvent(keyword)

        companion object {
            val EVENT = HistoryEvent("")
        }
    }

    companion object {
        const val INITIAL_VALUE = 0
        const val DEFAULT_STATE = 0
    }
}
