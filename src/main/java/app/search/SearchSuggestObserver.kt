/*
 * Switches between the suggestion list and the search page based on the activity's current query,
 * not on the list it receives.
 */
package app.search

import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.cache.dao.hide
import app.cache.dao.show
import mtp.media.karaoke.R
import mtp.media.karaoke.data.model.Keyword
import mtp.media.karaoke.ui.screen.search.SearchActivity

class SearchSuggestObserver(private val activity: SearchActivity) : Observer<ArrayList<Keyword>?> {

    override fun onChanged(suggestions: ArrayList<Keyword>?) = when (activity.query) {
        "" -> {
            activity.suggestAdapter.submitList(null)
            activity.findViewById<RecyclerView>(R.id.recyclerSuggest)!!.hide()
            activity.findViewById<LinearLayout>(R.id.layoutSearchPage)!!.show()

            // Both branches end in Unit, so the expression-bodied onChanged returns Unit.
            Unit
        }
        else -> {
            activity.suggestAdapter.submitList(suggestions)
            activity.findViewById<RecyclerView>(R.id.recyclerSuggest)!!.show()
            activity.findViewById<LinearLayout>(R.id.layoutSearchPage)!!.hide()

            Unit
        }
    }
}
