/*
 * Single-method callback that takes no arguments and returns nothing.
 */
package app.callback

interface DismissListener {

  fun onDismiss()
}
