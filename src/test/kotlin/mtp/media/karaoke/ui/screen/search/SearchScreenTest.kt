/*
 * Checks the search screen, opened from the main screen's search button. The tests read the tag
 * groups for popular and recent keywords, the local keyword table through KeywordDao, and the
 * server's keyword counts. They drive the SearchView with setQuery, whose second argument decides
 * whether the text is submitted or only typed.
 */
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
        // A hidden group counts as empty, so "not shown" and "no tags" read the same.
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
        // Submitting also reports the word to the server, whose count for it must reach 9.
        Screens.waitFor("the server's count") { server.state().keywords.values.first { it.name == "rain" }.search_count == 9 }

        assertTrue(screen.view<View>(R.id.searchResultLayout).isShown)
        val tabs = screen.view<TabLayout>(R.id.tabs)
        assertEquals(listOf("Songs", "Members"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
    }

    /**
     * Inserts a keyword whose created and updated times are equal. The time sets its place in the
     * recent list.
     */
    private fun store(name: String, time: Long) = runBlocking {
        get<KeywordDao>().insert(KeywordEntity(name = name, createdAt = time, updatedAt = time))
    }

    @Test
    fun recentKeywordsShowNewestFirstAndTheTrashButtonClearsThem() {
        store("river", 1)
        store("Paper", 2)
        val screen = openSearch()
        Screens.waitFor("recent keywords") { tags(screen, R.id.tagGroupRecent).isNotEmpty() }
        // Newest comes first, so "Paper" at time 2 shows before "river" at time 1, and tags show
        // in lower case.
        assertEquals(listOf("paper", "river"), tags(screen, R.id.tagGroupRecent))

        Screens.tap(screen.view(R.id.btnTrashRecent))
        Screens.waitFor("the cleared table") { recent().isEmpty() }
        assertEquals(emptyList<String>(), tags(screen, R.id.tagGroupRecent))
    }

    @Test
    fun searchingAKeywordAgainRefreshesItsTimeWithoutASecondRow() {
        store("River", 1) // its tag shows "river", the word that a tap searches
        store("paper", 2)
        val screen = openSearch()
        Screens.waitFor("recent keywords") { tags(screen, R.id.tagGroupRecent).size == 2 }

        // Child 1 of the recent group is the older "river" tag.
        screen.view<TagGroup>(R.id.tagGroupRecent).let { group -> Screens.tap(group.getChildAt(1)) }
        // The table still holds only the two original names, so the tap updated the "River" row
        // instead of adding a lower-case one.
        Screens.waitFor("the refreshed keyword") { recent() == listOf("River", "paper") }
        val river = runBlocking { get<KeywordDao>().findByName("river")!! }
        // findByName("river") finds the row stored as "River". Its creation time stays 1 while its
        // update time moves past 2.
        assertEquals(1L, river.createdAt)
        assertTrue(river.updatedAt > 2)
        assertEquals("river", searchView(screen).query.toString())
    }

    @Test
    fun typingShowsSuggestionsFromTheSuggestionUrl() {
        val screen = openSearch()
        // With false the text is only typed: suggestions appear, but nothing is submitted.
        searchView(screen).setQuery("rai", false)
        val list = screen.view<RecyclerView>(R.id.recyclerSuggest)
        Screens.waitFor("suggestions") { list.isShown && Screens.texts(list).isNotEmpty() }
        assertEquals(listOf("City Rain", "rain"), Screens.texts(list))
        assertTrue(!screen.view<View>(R.id.layoutSearchPage).isShown)
    }

    @Test
    fun anEmptyQueryGoesBackToTheSearchPageAndSearchesNothing() {
        val screen = openSearch()
        Screens.waitFor("popular keywords") { tags(screen, R.id.tagGroup).isNotEmpty() }
        val counts = server.state().keywords.values.map { it.search_count }
        searchView(screen).setQuery("rai", false)
        Screens.waitFor("suggestions") { screen.view<View>(R.id.recyclerSuggest).isShown }

        // A blank query is submitted here, and the screen returns to the search page with the
        // suggestions and results hidden.
        searchView(screen).setQuery("  ", true)
        Screens.settle()
        assertTrue(screen.view<View>(R.id.layoutSearchPage).isShown)
        assertTrue(!screen.view<View>(R.id.recyclerSuggest).isShown)
        assertTrue(!screen.view<View>(R.id.searchResultLayout).isShown)
        // The sleep and the second settle give any late storing or server call time to run. The
        // empty table and unchanged counts then show that none happened.
        Thread.sleep(300)
        Screens.settle()
        assertEquals(emptyList<String>(), recent())
        assertEquals(counts, server.state().keywords.values.map { it.search_count })
    }
}
