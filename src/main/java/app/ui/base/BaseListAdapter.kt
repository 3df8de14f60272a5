/*
 * Base ListAdapter whose view holders wrap a data-binding layout and whose submitted lists are
 * diffed on one background thread. onCreateViewHolder inflates the layout and runs the creation
 * hooks once per holder. onBindViewHolder then sets each item into that holder's binding and
 * flushes it.
 */
package app.ui.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import java.util.concurrent.Executors

/**
 * One thread serves every adapter built on this class, so their diffs run one after another rather
 * than in parallel.
 */
private val diffExecutor = Executors.newSingleThreadExecutor()

abstract class BaseListAdapter<Item, ViewBinding : ViewDataBinding>(
    callBack: DiffUtil.ItemCallback<Item>
) :
    ListAdapter<Item, BindingViewHolder<ViewBinding>>(
    AsyncDifferConfig.Builder(callBack)
        .setBackgroundThreadExecutor(diffExecutor)
        .build()
),
    ItemTypeProvider<Item, ViewBinding> {
    override fun onBindViewHolder(holder: BindingViewHolder<ViewBinding>, position: Int) {
        bindItem(holder, position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<ViewBinding> {
        val binding: ViewBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            getItemViewType(viewType),
            parent,
            false
        )
        onBindingCreated(binding)
        bindItem(binding)
        bind(binding)
        bindListeners(binding)
        return BindingViewHolder(binding)
    }

    /**
     * Runs once per created holder, before any item is bound. bindItem, bind and bindListeners
     * are the same hook under the names the adapters use; each runs right after it.
     */
    open fun onBindingCreated(binding: ViewBinding) {}

    open fun bindItem(binding: ViewBinding) {}

    open fun bind(binding: ViewBinding) {}

    open fun bindListeners(binding: ViewBinding) {}

    open fun bindItem(holder: BindingViewHolder<ViewBinding>, position: Int) {
        val suggestion = getItem(position)
        // binding variable id 8 holds the item
        holder.binding.setVariable(8, suggestion)
        holder.binding.executePendingBindings()
    }

    override fun submitList(list: List<Item>?) {
        // ListAdapter skips a list that is the same instance it already holds. The view model
        // mutates and re-posts one ArrayList, so copying it makes each update diff. Null becomes
        // an empty list.
        val newList = ArrayList<Item>(list ?: emptyList())
        super.submitList(newList)
    }
}
