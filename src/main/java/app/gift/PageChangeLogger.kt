/*
 * Page listener that prints the selected and last page on each page change and ignores page
 * selections.
 */
package app.gift

import app.ui.paging.PageEventListener

class PageChangeLogger : PageEventListener {
  override fun onPageChanged(totalPage: Int, selectedPage: Int, lastPage: Int) {
    print("" + selectedPage + "/" + lastPage)
  }

  override fun onPageSelected(selectedPage: Int) {}
}
