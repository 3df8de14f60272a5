package app.ui.paging.grid

/** The cells of one page of a paged grid: columns across, rows down. */
data class PageGridSize(val columns: Int, val rows: Int)
