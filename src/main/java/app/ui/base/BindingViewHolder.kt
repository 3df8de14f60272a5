/*
 * View holder that keeps its data binding; the binding's root is the item view.
 */
package app.ui.base

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

open class BindingViewHolder<ViewBinding : ViewDataBinding>(
    val binding: ViewBinding
) :
    RecyclerView.ViewHolder(binding.root)
