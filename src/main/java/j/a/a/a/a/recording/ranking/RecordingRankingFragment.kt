/*
 * Shows one ranked list of recordings for a song. onCreate copies the "kind" and "song_id"
 * arguments into the view model, and its loadPage reads them for each request. createAdapter gives
 * the base list fragment one lazily built adapter, and onEmpty fills the status view with an
 * empty-list message.
 */
package j.a.a.a.a.recording.ranking

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import kotlinx.android.synthetic.main.recording_ranking_fragment.*
import mtp.media.karaoke.R
import app.cache.dao.show
import mtp.media.karaoke.data.model.Recording
import app.databinding.BaseListBinding
import app.ui.base.BaseListAdapter
import app.ui.base.BaseLoadMoreRefreshListFragment
import mtp.media.karaoke.ui.widgets.BackgroundMessageView
import org.koin.androidx.viewmodel.ext.android.viewModel

class RecordingRankingFragment :
  BaseLoadMoreRefreshListFragment<BaseListBinding, RecordingRankingViewModel, Recording>() {

  override val layoutId = R.layout.recording_ranking_fragment

  override val viewModel: RecordingRankingViewModel by viewModel()

  /**
   * Lazy, so every createAdapter call returns the same instance; the two handlers differ only by
   * their first argument.
   */
  private val adapter by lazy {
    RecordingRankingAdapter(
      itemClickListener = unnamed.RecordingProfileHandler(0, this),
      accountClickListener = unnamed.RecordingProfileHandler(1, this)
    )
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Without arguments the view model keeps its defaults, monthly kind and no song id, so
    // loadPage requests nothing.
    arguments?.let {
      viewModel.kind.value = it.getInt("kind")
      viewModel.songId.value = it.getInt("song_id")
    }
  }

  override fun onEmpty() {
    // statusView may be null; the nullable cast then skips showMessage instead of throwing.
    statusView?.show()
    (statusView as BackgroundMessageView?)?.showMessage(
      R.drawable.ic_no_song,
      R.string.message_recording_empty,
      null
    )
  }

  override fun createAdapter(): BaseListAdapter<Recording, out ViewDataBinding> = adapter


  companion object {

  }
}
