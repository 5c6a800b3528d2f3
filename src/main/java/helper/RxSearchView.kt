package helper

import androidx.appcompat.widget.SearchView
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * A search field's query text as an Rx stream: every change and every submit emits the current
 * text (the screens debounce and filter it themselves).
 */
object RxSearchView {
    @JvmStatic
    fun from(searchView: SearchView): Observable<String> {
        val queries = PublishSubject.create<String>()
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                queries.onNext(query)
                return true
            }

            override fun onQueryTextChange(newText: String): Boolean {
                queries.onNext(newText)
                return true
            }
        })
        return queries
    }
}
