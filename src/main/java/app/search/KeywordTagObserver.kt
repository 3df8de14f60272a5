/*
 * Shows the observed keywords, lowercased and in list order, as the tags of the activity's
 * tagGroup view, replacing the earlier tags.
 */
package app.search

import androidx.lifecycle.Observer
import me.gujun.android.taggroup.TagGroup
import mtp.media.karaoke.R
import mtp.media.karaoke.data.model.Keyword
import mtp.media.karaoke.ui.screen.search.SearchActivity

class KeywordTagObserver(private val activity: SearchActivity) : Observer<ArrayList<Keyword>?> {

    override fun onChanged(keywords: ArrayList<Keyword>?) {
        val stringTag = arrayListOf<String>()
        // A null list still calls setTags, with no tags.
        keywords?.forEach {
            stringTag.add(it.name.lowercase())
        }

        activity.findViewById<TagGroup>(R.id.tagGroup)!!.setTags(stringTag)
    }
}
