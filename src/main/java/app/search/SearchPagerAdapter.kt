/*
 * Builds the search pager's pages, with SearchSongFragment at index 0 and SearchUserFragment at
 * index 1; other indexes throw.
 */
package app.search

import androidx.fragment.app.FragmentActivity
import app.search.song.SearchSongFragment
import app.search.user.SearchUserFragment
import app.ui.fragment.BaseFragmentAdapter

class SearchPagerAdapter(activity: FragmentActivity) : BaseFragmentAdapter(activity) {

    /**
     * Must match the SONG and USER constants, because a larger count would reach the throwing
     * branch.
     */
    override fun getItemCount() = 2

    override fun createFragment(position: Int) = when (position) {
        USER -> SearchUserFragment()
        SONG -> SearchSongFragment()
        else -> throw IllegalArgumentException("Unknown page index: $position")
    }

    companion object {

        const val USER = 1
        private const val SONG = 0
    }
}
