/*
 * Runs a search screen in which the toolbar SearchView feeds typed text to onQueryTextChange. That
 * method either loads suggestions through the view model or, for blank text, returns to the main
 * page of recent and popular keyword tags. A query is submitted by pressing search, tapping a
 * suggestion or tapping a tag, and onQueryTextSubmit then shows the result layout, publishes the
 * query and launches coroutines that create the keyword and store it as recent with a timestamp.
 * Recent and popular keywords load only when the view model holds none yet, and tag observers
 * redraw them. searchView exists only after onCreateOptionsMenu, so earlier calls through it do
 * nothing.
 */
package mtp.media.karaoke.ui.screen.search

import app.ui.navigation.NavigationHelper
import android.app.SearchManager
import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.cache.dao.getStatusBarHeight
import app.cache.dao.getViewModel
import app.cache.dao.hide
import app.cache.dao.hideKeyboard
import app.cache.dao.makeStatusBarTransparent
import app.cache.dao.setMarginBottom
import app.cache.dao.setSingleClick
import app.cache.dao.show
import app.databinding.TagsBinding
import app.search.KeywordAdapter
import app.search.createKeyword
import app.search.KeywordTagObserver
import app.search.loadMostKeywords
import app.search.insertRecentKeyword
import app.search.deleteRecentKeywords
import app.search.RecentTagObserver
import app.search.SearchPagerAdapter
import app.search.SearchSuggestObserver
import app.search.SearchTabConfigurator
import app.search.SearchViewModel
import app.ui.base.BaseActivity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.launch
import me.gujun.android.taggroup.TagGroup
import mtp.media.karaoke.R
import mtp.media.karaoke.data.model.Keyword

class SearchActivity : BaseActivity<TagsBinding, SearchViewModel>(),
    SearchView.OnQueryTextListener {
    private var searchView: SearchView? = null
    override fun getLayoutId() = R.layout.search_activity

    companion object {
        const val DEFAULT_PAGE = 0
        /**
         * Setting the query with submit set to true makes the SearchView call onQueryTextChange
         * and then onQueryTextSubmit on this activity, so a tag runs the same path as a typed
         * search. The suggestion list and main page are hidden afterwards.
         */
        fun submitTagQuery(activity: SearchActivity, q: String?) {
            activity.searchView?.setQuery(q, true)
            activity.findViewById<RecyclerView>(R.id.recyclerSuggest)!!.hide()

            // hide main page
            activity.findViewById<LinearLayout>(R.id.layoutSearchPage)!!.hide()
        }
    }
    override val viewModel: SearchViewModel
          by lazy(LazyThreadSafetyMode.NONE) { this@SearchActivity.getViewModel(SearchViewModel::class) }
    /**
     * Set only when leaving through back or up, so that onPause knows to apply the fade
     * transition.
     */
    private var finishing = false
    /**
     * kind 0 is used for the popular tag group and kind 1 for the recent one. Both branches submit
     * the tag the same way, and any other kind throws when a tag is clicked. activity is held as
     * Any and cast only on click.
     */
    private class TagClickListener(private val kind:Int,private val activity: Any): TagGroup.OnTagClickListener{
        override fun onTagClick(tag: String){
            when(kind){
                0->{
                    submitTagQuery(activity as SearchActivity, tag)
                }
                1->{
                    submitTagQuery(activity as SearchActivity, tag)
                }
                else -> throw NullPointerException()
            }
        }
    }
    /**
     * Tapping a suggestion does the same as submitTagQuery: its name is submitted as the query and
     * both the suggestion list and main page are hidden.
     */
    val suggestAdapter: KeywordAdapter = KeywordAdapter { keyword: Keyword ->
        searchView?.setQuery(keyword.name, true)
        findViewById<RecyclerView>(R.id.recyclerSuggest)!!.hide()

        // hide main page
        findViewById<LinearLayout>(R.id.layoutSearchPage)!!.hide()
    }
    /**
     * Holds the latest query text with surrounding whitespace trimmed, and other classes can read
     * it.
     */
    var query: String = ""

    // online suggestions
    override fun onQueryTextChange(newText: String?): Boolean {
        findViewById<LinearLayout>(R.id.searchResultLayout)!!.hide()

        query = newText?.trim().toString()
        // The predicate strips spaces and control characters, so text that is only whitespace
        // counts as empty and returns to the main page.
        val text = newText?.trim { it <= ' ' }
        if (text == "") {
            // Both the LiveData and the adapter are cleared so stale suggestions do not reappear
            // when the list is shown again.
            viewModel.suggestKeywords.value = null
            suggestAdapter.submitList(null)
            findViewById<RecyclerView>(R.id.recyclerSuggest)!!.hide()

            // show main page
            findViewById<LinearLayout>(R.id.layoutSearchPage)!!.show()
        } else {
            val q = newText.toString()
            // The load runs in viewModelScope, so it is not cancelled with the activity. The
            // untrimmed text is sent.
            viewModel.viewModelScope.launch { viewModel.loadSuggestKeywords(q) }
            viewModel.suggestKeywords.observe(this, SearchSuggestObserver(this))
        }
        return true
    }

    // handle the back button action of the android phone
    override fun onBackPressed() {
        // Set before finish so that the following onPause plays the fade. super.onBackPressed is
        // not called, and NavigationHelper is told the screen closed.
        finishing = true

        // hide the keyboard when leaving the activity
        searchView?.hideKeyboard()

        finish()
        NavigationHelper.onScreenClosed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // set transparent status bar
        makeStatusBarTransparent()

        // The content is made to draw under the transparent status bar, and a bottom margin equal
        // to the status bar height is added.
        findViewById<CoordinatorLayout>(R.id.searchContainer)!!
            .setMarginBottom(getStatusBarHeight())

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
            setDisplayShowHomeEnabled(false)
        }

        viewModel.apply {
            // Reset on every creation. The observer at the end of onCreate invalidates the binding
            // so the layout picks up the new value.
            keywordsLoaded = false

            // Loading only when the value is null lets a recreated activity reuse keywords already
            // held by the view model.
            if (recentKeywords.value == null) {
                viewModelScope.launch {
                    loadRecentKeywords()
                }
            }
            // observe recent keywords
            recentKeywords.observe(this@SearchActivity, RecentTagObserver(this@SearchActivity))

            if (popularKeywords.value == null) {
                viewModelScope.launch {
                    loadMostKeywords()
                }
            }
            // observe popular keywords
            popularKeywords.observe(this@SearchActivity, KeywordTagObserver(this@SearchActivity))
        }
        findViewById<RecyclerView>(R.id.recyclerSuggest)!!.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@SearchActivity)
            adapter = suggestAdapter
        }
        // The lateinit field must be assigned here, before the pager and TabLayoutMediator use it;
        // reading it before onCreate throws.
        adapterSearchPager =
            SearchPagerAdapter(this)
        findViewById<ViewPager2>(R.id.pages)!!.apply {
            adapter = adapterSearchPager
        }

        // attach links the tabs to the pager pages, and SearchTabConfigurator sets up each tab as
        // it is created.
        TabLayoutMediator(
            findViewById<TabLayout>(R.id.tabs)!!,
            findViewById<ViewPager2>(R.id.pages)!!,
            SearchTabConfigurator(this)
        ).attach()

        // submit clicked tags to search
        findViewById<TagGroup>(R.id.tagGroup)!!
            .setOnTagClickListener(TagClickListener(0, this))
        findViewById<TagGroup>(R.id.tagGroupRecent)!!
            .setOnTagClickListener(TagClickListener(1, this))

        // Deletion is launched in the background and the recent tags are removed from the screen
        // at once, without waiting for it to finish.
        findViewById<ImageButton>(R.id.btnTrashRecent)!!.setSingleClick {
            viewModel.apply {
                viewModelScope.launch {
                    deleteRecentKeywords()
                }
            }
            findViewById<TagGroup>(R.id.tagGroupRecent)!!.removeAllViews()
        }

        viewModel.recentKeywords.observe(this@SearchActivity, Observer {
            // keywordsLoaded is a plain field: the binding re-reads it only when invalidated.
            binding.invalidateAll()
        })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.search, menu)
        // The edit frame gets a negative left margin of 8 pixels and maxWidth is unbounded, so the
        // field fills the toolbar. onActionViewExpanded and requestFocus open the field ready for
        // typing.
        searchView = (menu.findItem(R.id.action_search).actionView as SearchView).apply {
            ((findViewById<View>(R.id.search_edit_frame) as LinearLayout).layoutParams as LinearLayout.LayoutParams).leftMargin =
                -8
            val searchableInfo =
                (getSystemService(Context.SEARCH_SERVICE) as SearchManager).getSearchableInfo(
                    componentName
                )
            setSearchableInfo(searchableInfo)
            onActionViewExpanded()
            setOnQueryTextListener(this@SearchActivity)
            requestFocus()
            maxWidth = Int.MAX_VALUE
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId){
            // Up works like back but does not notify NavigationHelper, and it still falls through
            // to the superclass handler.
            android.R.id.home -> {
                finishing = true
                // hide the keyboard when leaving the activity
                searchView?.hideKeyboard()
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    // fade out when the screen is left through back or up
    override fun onPause() {
        super.onPause()
        // The fade is applied only when the screen is being left, not on every pause.
        if (finishing) {
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }
    }

    lateinit var adapterSearchPager: SearchPagerAdapter

    override fun onQueryTextSubmit(q: String?): Boolean {
        // Clearing focus hides the keyboard before the results appear.
        searchView?.clearFocus() //remove keyboard
        findViewById<LinearLayout>(R.id.searchResultLayout)!!.show()

        viewModel.query.value = q.toString()

        viewModel.viewModelScope.launch {
            viewModel.createKeyword(q.toString())
        }

        // The time is captured once, at submission, before the insert coroutine starts.
        val currentTimeMillis = System.currentTimeMillis()
        viewModel.viewModelScope.launch {
            viewModel.insertRecentKeyword(q.toString(), currentTimeMillis)
        }
        // Returning false leaves the SearchView free to run its own default submit handling.
        return false
    }
}
