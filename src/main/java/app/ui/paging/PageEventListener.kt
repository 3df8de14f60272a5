package app.ui.paging

/** Told when a paged RecyclerView settles on another page (pages count from 0). */
interface PageEventListener {
    fun onPageChanged(totalPage: Int, selectedPage: Int, lastPage: Int)

    fun onPageSelected(selectedPage: Int)
}
