/*
 * Renders a list of comments, and each row is bound through a data-binding holder. The DiffUtil
 * callback matches rows by id and redraws a row when its Comment objects differ by equals.
 * onBindViewHolder runs the base binding first and then replaces the message text. When a comment
 * has a quote, the quoted author's name becomes a tappable link that reports to the injected
 * IndexListener. bindListeners attaches click and long-click handlers to the row's views, and each
 * handler is built with an index, the binding and this adapter.
 */
package app.comment

import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import app.callback.IndexListener
import app.databinding.CommentItemBinding
import app.ui.base.BaseListAdapter
import app.ui.base.BindingViewHolder
import com.cgfay.media.R
import app.text.CommentLinkSpan
import mtp.media.karaoke.data.model.Comment
import app.cache.dao.setSingleClick
import unnamed.CommentLikeLambda
import unnamed.CommentLongClickListener

class CommentAdapter(
    val itemClickListener: (Comment) -> Unit = {},
    val likeClickListener: (Comment) -> Unit = {},
    val replyClickListener: (Comment) -> Unit = {},
    val viewCommentAccountListener: (Comment) -> Unit = {},
    private val linkListener: IndexListener
) : BaseListAdapter<Comment, ViewDataBinding>(object : DiffUtil.ItemCallback<Comment>() {
    override fun areItemsTheSame(oldItem: Comment, newItem: Comment): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: Comment, newItem: Comment): Boolean {
        return oldItem == newItem
    }

}) {

    // The base bind runs first, and the message text is set after it, so this method decides the
    // final text.
    override fun onBindViewHolder(holder: BindingViewHolder<ViewDataBinding>, position: Int) {
        super.onBindViewHolder(holder, position)
        val item = getItem(position)
        if (item != null) {
            val message = item.message
            val quote = item.quote
            if (quote != null) {
                // For example, fullName "Ann" and message "hi" give "@Ann hi". The mention starts
                // the string, so the span covers indices 0 to 4.
                val span = "@" + quote.fullName + " " + item.message
                val messageView = holder.itemView.findViewById<TextView>(R.id.message)!!

                val spannable = SpannableStringBuilder(span)
                val linkSpan = CommentLinkSpan(linkListener, quote)
                spannable.setSpan(
                    linkSpan,
                    span.indexOf("@" + quote.fullName),
                    span.indexOf("@" + quote.fullName) + ("@" + quote.fullName).length,
                    spannable.getSpanFlags(linkSpan)
                )
                // The zero-width space adds an unlinked character after the text without changing
                // what is shown.
                spannable.append("\u200b")
                messageView.text = spannable
                // LinkMovementMethod is what lets taps on the span reach CommentLinkSpan.
                messageView.movementMethod = LinkMovementMethod.getInstance()
            } else {
                holder.itemView.findViewById<TextView>(R.id.message)!!.text = message
            }
        }

    }

    override fun bindListeners(binding: ViewDataBinding) {
        // The cast throws if a holder uses another binding type, so this adapter only works with
        // CommentItemBinding rows.
        binding as CommentItemBinding
        binding.textName.setSingleClick(CommentLikeLambda(0, binding, this))
        binding.imageAvatar.setSingleClick(CommentLikeLambda(1, binding, this))
        binding.textSubtitle.setSingleClick(CommentLikeLambda(2, binding, this))
        binding.imageMore.setSingleClick(CommentLikeLambda(3, binding, this))
        binding.layoutActions.setOnLongClickListener(CommentLongClickListener(0, binding, this))
        binding.textTime.setOnLongClickListener(CommentLongClickListener(1, binding, this))
        binding.textComments.setOnLongClickListener(CommentLongClickListener(2, binding, this))


    }

    // Every position returns the same layout id, so all rows share one view type.
    override fun getItemViewType(position: Int): Int = mtp.media.karaoke.R.layout.item_comment

}
