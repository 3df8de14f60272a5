package app.selrovex

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import app.cache.dao.setSingleClick
import app.databinding.SongItemBinding
import app.ui.base.BaseListAdapter
import mtp.media.karaoke.R
import mtp.media.karaoke.data.model.Song

class SongListAdapter(
    val itemClickListener: (Song) -> Unit = {},
    val singClickListener: (Song) -> Unit = {}
) : BaseListAdapter<Song, ViewDataBinding>(object : DiffUtil.ItemCallback<Song>() {
    // Items count as the same when their ids match. The content check uses == equality.
    override fun areItemsTheSame(oldItem: Song, newItem: Song): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: Song, newItem: Song): Boolean =
        oldItem == newItem
}) {

    // There is one view type, and the layout id is used as its value.
    override fun getItemViewType(position: Int): Int {
        return R.layout.item_song
    }

    // Click listeners are set once per binding. The song is the one bound at click time, not
    // captured when the listener is set. Root and song_content report an item click, and btnSing
    // (titleText) reports a sing click.
    override fun bindItem(binding: ViewDataBinding) {
        val itemBinding = binding as SongItemBinding
        itemBinding.root.setSingleClick {
            val song = itemBinding.mSong ?: return@setSingleClick
            itemClickListener.invoke(song)
        }
        itemBinding.root.findViewById<android.view.View>(R.id.song_content)!!.setSingleClick {
            val song = itemBinding.mSong ?: return@setSingleClick
            itemClickListener.invoke(song)
        }
        itemBinding.titleText.setSingleClick {
            val song = itemBinding.mSong ?: return@setSingleClick
            singClickListener.invoke(song)
        }
    }
}
