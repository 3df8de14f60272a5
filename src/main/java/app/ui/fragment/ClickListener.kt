/*
 * Adapts a Kotlin lambda to View.OnClickListener, passing along the clicked view.
 */
package app.ui.fragment

import android.view.View

class ClickListener(private val callback: (View) -> Unit) : View.OnClickListener {
  override fun onClick(view: View) {
    callback(view)
  }
}
