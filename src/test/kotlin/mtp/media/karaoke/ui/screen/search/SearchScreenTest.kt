package mtp.media.karaoke.ui.screen.search

import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import app.cache.dao.KeywordDao
import app.cache.entity.KeywordEntity
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.runBlocking
import me.gujun.android.taggroup.TagGroup
import mtp.media.karaoke.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.Screens
import testing.Screens.view
import testing.ServerTest

@RunWith(RobolectricTestRunner::class)
class SearchScreenTest : ServerTest() {

    private fun openSearch(): SearchActivity {
        val main = Screens.start()
        Screens.tap(main.view(R.id.btnSearch))
        return Screens.next(main, SearchActivity::class.java)
    }

    private fun tags(a: SearchActivity, id: Int): List<String> {
        val group = a.view<TagGroup>(id)
        return if (group.isShown) group.tags.toList() else emptyList()
    }

    private fun searchView(a: SearchActivity) = Screens.find(a.window.decorView, SearchView::class.java)!!

    private fun recent() = runBlocking { get<KeywordDao>().getAll().map { it.name } }

    @Test
    fun searchingAKeywordShowsTheResultTabsAndStoresItAsRecentAndOnTheServer() {
        val screen = openSearch()
        Screens.waitFor("popular keywords") { tags(screen, R.id.tagGroup).isNotEmpty() }
        assertEquals(listOf("love", "rain", "duet", "ballad", "summer"), tags(screen, R.id.tagGroup))

        searchView(screen).setQuery("rain", true)
        Screens.waitFor("the stored keyword") { recent() == listOf("rain") }
        Screens.waitFor("the server's count") { server.state().keywords.values.first { it.name == "rain" }.search_count == 9 }

        assertTrue(screen.view<View>(R.id.searchResultLayout).isShown)
        val tabs = screen.view<TabLayout>(R.id.tabs)
        assertEquals(listOf("Songs", "Members"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
    }
}
