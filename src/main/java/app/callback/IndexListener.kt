/*
 * Single-method callback that receives an Int index and returns nothing.
 */
package app.callback

interface IndexListener {

  fun onIndexSelected(index: Int)
}
