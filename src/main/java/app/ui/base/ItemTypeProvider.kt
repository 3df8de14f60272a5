/*
 * Declares getItemViewType, whose result BaseListAdapter inflates as the layout resource.
 */
package app.ui.base

import androidx.databinding.ViewDataBinding

interface ItemTypeProvider<Item, ViewBinding : ViewDataBinding> {
    fun getItemViewType(position: Int): Int
}
