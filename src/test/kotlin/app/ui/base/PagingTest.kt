/*
 * Tests BaseLoadMoreRefreshViewModel's paging through Names, a subclass whose loadPage serves
 * slices of a fixed list and records every page it is asked for. settle runs the main looper until
 * it is idle, so the coroutine each loadPage launches finishes before the assertions read the
 * LiveData. The first test pages until a short page stops paging, then refreshes and pages again.
 * The second test fails the first load, then recovers with a refresh.
 */
package app.ui.base

import android.os.Looper
import androidx.lifecycle.viewModelScope
import java.net.UnknownHostException
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A list screen's paging rules, as BaseLoadMoreRefreshViewModel keeps them. */
@RunWith(RobolectricTestRunner::class)
class PagingTest {

    /** Pages of 15 names out of `names`; while `offline`, every request fails. */
    class Names(private val names: List<String>) : BaseLoadMoreRefreshViewModel<String>() {
        /**
         * Pages in the order they were requested, so the tests can tell which loads went out and
         * which the view model held back.
         */
        val requested = mutableListOf<Int>()
        var offline = false

        override fun loadPage(page: Int) {
            requested += page
            viewModelScope.launch {
                try {
                    if (offline) throw UnknownHostException("no network")
                    // Page p is the 15 names starting at index (p-1)*15. With 35 names, page 3
                    // holds names 31 to 35, and page 4 would be empty.
                    onLoadSuccess(page, names.drop((page - 1) * 15).take(15))
                } catch (e: Exception) {
                    // handleError turns the failure into the connection event and the empty state
                    // that the failure test checks.
                    handleError(e)
                }
            }
        }
    }

    /**
     * The coroutines launched on viewModelScope wait on Robolectric's main looper until it is
     * idled here.
     */
    private fun settle() = shadowOf(Looper.getMainLooper()).idle()

    @After
    fun stop() = stopKoin()

    @Test
    fun pagesLoadInTurnUntilAShortPageThenRefreshStartsOver() {
        val vm = Names((1..35).map { "song $it" })

        vm.refreshIfEmpty()
        settle()
        assertEquals(listOf(1), vm.requested)
        assertEquals((1..15).map { "song $it" }, vm.items.value)
        assertEquals(false, vm.isLoading.value)
        assertEquals(false, vm.empty.value)

        // onLoadMore asks for the page after the last one loaded, here page 2.
        vm.loadMoreGuard.onLoadMore()
        settle()
        assertEquals(listOf(1, 2), vm.requested)
        assertEquals(30, vm.items.value!!.size)
        assertEquals(false, vm.loadingMore.value)

        // page 3 holds the last 5 names: a page shorter than 15 ends the list
        vm.loadMoreGuard.onLoadMore()
        settle()
        assertEquals((1..35).map { "song $it" }, vm.items.value)
        // After the short page nothing is requested, so the requested list stays 1, 2, 3.
        vm.loadMoreGuard.onLoadMore()
        settle()
        assertEquals(listOf(1, 2, 3), vm.requested)

        // a refresh asks for page 1 again, replaces the list and lets paging go on
        vm.loadMore()
        settle()
        assertEquals(listOf(1, 2, 3, 1), vm.requested)
        assertEquals((1..15).map { "song $it" }, vm.items.value)
        assertEquals(false, vm.loading.value)
        vm.loadMoreGuard.onLoadMore()
        settle()
        assertEquals(listOf(1, 2, 3, 1, 2), vm.requested)
        assertEquals(30, vm.items.value!!.size)
    }

    @Test
    fun aFailedRequestShowsTheErrorAndTheEmptyState() {
        val vm = Names((1..20).map { "song $it" }).apply { offline = true }

        vm.refreshIfEmpty()
        settle()
        // The UnknownHostException sets the connection event to Unit.
        assertEquals(Unit, vm.connectionEvent().value)
        assertEquals(true, vm.empty.value)
        assertEquals(false, vm.isLoading.value)
        assertEquals(false, vm.loading.value)
        assertEquals(false, vm.loadingMore.value)

        // the failure leaves no request pending, so a refresh goes out and fills the list
        vm.offline = false
        vm.loadMore()
        settle()
        assertEquals(listOf(1, 1), vm.requested)
        assertEquals(15, vm.items.value!!.size)
        assertFalse(vm.empty.value!!)
    }
}
