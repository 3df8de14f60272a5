/*
 * Describes a tab whose fragment a factory builds from the tab's stored arguments.
 */
package app.ui.fragment

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

data class TabData(
  val id: String,
  @StringRes val text: Int,
  val fragment: (arguments: List<String>) -> Fragment,
  val arguments: List<String> = emptyList()
)
