/*
 * Shows Keyword rows, diffed by id for identity and by full equality for contents, and passes a
 * row's bound keyword to itemClickListener when it is clicked.
 */
package app.search

import androidx.databinding.ViewDataBinding
import app.cache.dao.setSingleClick
import app.databinding.KeywordItemBinding
import app.ui.base.BaseListAdapter
import mtp.media.karaoke.R
import mtp.media.karaoke.data.model.Keyword
import androidx.recyclerview.widget.DiffUtil

class KeywordAdapter(
    private val itemClickListener: (Keyword) -> Unit = {}
) : BaseListAdapter<Keyword, ViewDataBinding>(object : DiffUtil.ItemCallback<Keyword>() {
    // Contents need full equality.
    override fun areContentsTheSame(oldItem: Keyword, newItem: Keyword) = oldItem == newItem

    // Items match by id alone.
    override fun areItemsTheSame(oldItem: Keyword, newItem: Keyword) = oldItem.id == newItem.id
}) {

    override fun getItemViewType(position: Int) = R.layout.item_keyword

    override fun bind(binding: ViewDataBinding) {
        (binding as KeywordItemBinding).root.setSingleClick {
            // Reads the keyword from the binding at click time, so a reused row reports its
            // current item; a null mKeyword sends nothing.
            binding.mKeyword?.let { itemClickListener(it) }
        }
    }
}
