/*
 * Shows a user's images in a three-column grid, with load-more and refresh handled by the base
 * fragment and an empty-state message when there are none. onCreate reads user_id from the
 * arguments to scope the view model and sizes the cells. Taps on a cell open the full-screen
 * viewer through FragmentImageViewerLauncher.
 */
package app.image.viewer

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.base.BaseListAdapter
import app.ui.base.BaseLoadMoreRefreshListFragment
import app.databinding.BaseListBinding
import app.cache.dao.getScreenWidth
import app.cache.dao.show
import kotlinx.android.synthetic.main.image_fragment.*
import mtp.media.karaoke.data.model.Image
import mtp.media.karaoke.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class ImageFragment : BaseLoadMoreRefreshListFragment<BaseListBinding, ImageViewModel, Image>() {

    companion object {
    }

    override val layoutId: Int = R.layout.image_fragment

    override fun createLayoutManager(): androidx.recyclerview.widget.RecyclerView.LayoutManager =
            GridLayoutManager(context, 3)

    override fun onEmpty() {
        statusView?.show()
        statusView?.showMessage(
            R.drawable.ic_no_image,
            R.string.message_image_empty,
            null
        )
    }

    override val viewModel: ImageViewModel by viewModel()

    /**
     * Lazy, so createAdapter and onCreate work on the same instance; the cast in onCreate relies
     * on it being an ImageAdapter.
     */
    private val adapter: BaseListAdapter<Image, out ViewDataBinding> by lazy {
        ImageAdapter(FragmentImageViewerLauncher(this))
    }

    override fun createAdapter() = adapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Cells are sized only when arguments exist; without them itemSize stays 0.
        arguments?.let {
            val userId = it.getInt("user_id")
            // getInt returns 0 when user_id is absent, so only a positive id is written and the
            // view model keeps its own value otherwise.
            if (userId > 0) {
                viewModel.userId.value = userId
            }
            // Three columns with a small gap between cells
            (adapter as ImageAdapter).itemSize = (getScreenWidth(requireActivity()) / 3) - 6
        }
    }
}
