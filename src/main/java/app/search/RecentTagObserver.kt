/*
 * Shows the cached recent keywords, lowercased, as the tags of the activity's tagGroupRecent view,
 * replacing the earlier tags.
 */
package app.search

import androidx.lifecycle.Observer
import app.cache.entity.KeywordEntity
import me.gujun.android.taggroup.TagGroup
import mtp.media.karaoke.R
import mtp.media.karaoke.ui.screen.search.SearchActivity

class RecentTagObserver(private val activity: SearchActivity) : Observer<List<KeywordEntity>> {

    override fun onChanged(keywords: List<KeywordEntity>) {
        val stringTag = arrayListOf<String>()
        // Keeps the list's order; an empty list sets no tags.
        keywords.forEach {
            stringTag.add(it.name.lowercase())
        }

        activity.findViewById<TagGroup>(R.id.tagGroupRecent)!!.setTags(stringTag)
    }
}
