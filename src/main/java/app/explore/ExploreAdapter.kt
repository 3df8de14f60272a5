/*
 * Renders each explore section as one row holding its own nested list, whose shape and adapter
 * depend on the section's layout_type and whose data comes from the ExploreViewModel LiveData
 * chosen by the section's type. Binding a row asks the view model to load that section, gives the
 * row a fresh inner adapter and layout manager, then subscribes through observeRow, which keeps at
 * most one observer per row binding. Click and follow callbacks come in from the fragment as
 * constructor lambdas. touchStartX, touchStartY and touchSlop are read and written by
 * ExploreScrollListener to tell horizontal drags from vertical scrolling.
 */
package app.explore

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.cache.dao.setSingleClick
import app.databinding.ExploreItemBinding
import app.duet.owner.trending.TrendingDuetAdapter
import app.ui.base.BaseListAdapter
import app.ui.base.BindingViewHolder
import app.ui.user.UserSuggestionAdapter
import kotlinx.coroutines.launch
import mtp.media.karaoke.R
import mtp.media.karaoke.data.model.Explore
import mtp.media.karaoke.data.model.Recording
import mtp.media.karaoke.data.model.User
import unnamed.ListUpdateObserver
import unnamed.RecordingSelectHandler
import unnamed.ExploreUserLambda

class ExploreAdapter(
  val viewModel: ExploreViewModel,
  val viewLifecycleOwner: LifecycleOwner,
  val containerWidth: Int,
  val userClickListener: (User) -> Unit = { /* no-op */ },
  val recordingClickListener: (Recording) -> Unit = { /* no-op */ },
  val viewAllClickListener: (Explore) -> Unit = { /* no-op */ },
  val followClickListener: (User) -> Unit = { /* no-op */ }
) : BaseListAdapter<Explore, ExploreItemBinding>(
  object : DiffUtil.ItemCallback<Explore>() {
    // Rows are matched by id, so a section whose other fields change is updated in place rather
    // than removed and reinserted.
    override fun areItemsTheSame(
      oldItem: Explore,
      newItem: Explore
    ): Boolean = oldItem.id == newItem.id


    // Any difference, as judged by Explore's equals, rebinds the row, which reloads and
    // resubscribes its nested list.
    override fun areContentsTheSame(
      oldItem: Explore,
      newItem: Explore
    ): Boolean = oldItem == newItem
  }
) {

  // Written on ACTION_DOWN and compared on ACTION_MOVE by ExploreScrollListener; one pair serves
  // all rows because every row's listener is given this adapter.
  var touchStartX = 0f

  var touchStartY = 0f

  // Vertical movement, in pixels from the gesture start, beyond which ExploreScrollListener lets
  // the parent list take the gesture, unless the drag is more horizontal than vertical.
  val touchSlop = 10

  // Per row, what removes the observer that its last bind added.
  private val rowObservers = HashMap<ExploreItemBinding, () -> Unit>()

  // HashMap.put returns the previous remover for this binding, and that remover is invoked before
  // the new observer is added. Each remover captured its own LiveData, so a recycled row that
  // switches from, say, trending to newest detaches its trending observer. Observing with
  // viewLifecycleOwner also drops every observer when the fragment's view is destroyed.
  private fun <T> LiveData<T>.observeRow(binding: ExploreItemBinding, observer: Observer<in T>) {
    rowObservers.put(binding) { removeObserver(observer) }?.invoke()
    observe(viewLifecycleOwner, observer)
  }

  // Every row uses the same layout; all variation lies in how bindItem configures the nested
  // RecyclerView.
  override fun getItemViewType(position: Int): Int { return R.layout.item_explore
  }

  override fun bindItem(
    holder: BindingViewHolder<ExploreItemBinding>,
    position: Int
  ) {
    super.bindItem(holder, position)
    val item = getItem(position)
    val binding = holder.binding
    // layout_type picks the nested list's shape: 1 a single horizontal row, 2 horizontal user
    // suggestions, 3 a two-column grid, 4 a vertical list; any other value sets nothing up for the
    // nested list.
    when (item.layout_type) {
      1 -> {
        // The load is requested on every bind; results arrive through the LiveData observed below,
        // not as a return value.
        viewModel.loadExploreRecordings(item.type, 0)
        val listener = RecordingSelectHandler(
          0,
          this,
          item
        )
        val adapter = TrendingRecordingAdapter(listener)
        val recyclerView = binding.recyclerRecording
        recyclerView.adapter = adapter
        // A horizontal GridLayoutManager with span count 1 lays items out in one scrolling row.
        recyclerView.layoutManager = GridLayoutManager(
          recyclerView.context, 1,
          GridLayoutManager.HORIZONTAL,
          false
        )
        // Each observeRow call first removes the observer of this row's last bind, so a recycled
        // holder keeps only the one for the section it shows now.
        when (item.type) {
          // Types 1 to 5 select trending, following, newest, popular and nearby recordings; any
          // other type attaches no observer, so this bind feeds the fresh adapter no data.
          1 -> {
            viewModel.trendingRecordings.observeRow(
              binding,
              ListUpdateObserver(
                7,
                binding,
                adapter
              )
            )
          }
          2 -> {
            viewModel.followingRecordings.observeRow(
              binding,
              ListUpdateObserver(
                8,
                binding,
                adapter
              )
            )
          }
          3 -> {
            viewModel.newestRecordings.observeRow(
              binding,
              ListUpdateObserver(
                9,
                binding,
                adapter
              )
            )
          }
          4 -> {
            viewModel.popularRecordings.observeRow(
              binding,
              ListUpdateObserver(
                10,
                binding,
                adapter
              )
            )
          }
          5 -> {
            viewModel.nearbyRecordings.observeRow(
              binding,
              ListUpdateObserver(
                11,
                binding,
                adapter
              )
            )
          }
        }
      }
      2 -> {
        // loadSuggestionUsers runs inside viewModelScope, so its lifetime follows the view model
        // rather than the row.
        viewModel.viewModelScope.launch {
          viewModel.loadSuggestionUsers()
        }
        val followListener = ExploreUserLambda(
          0,
          this,
          item
        )
        val unfollowListener = ExploreUserLambda(
          1,
          this,
          item
        )
        val adapter = UserSuggestionAdapter(followListener, unfollowListener)
        val recyclerView = binding.recyclerRecording
        recyclerView.adapter = adapter
        recyclerView.layoutManager = GridLayoutManager(
          recyclerView.context, 1,
          GridLayoutManager.HORIZONTAL,
          false
        )
        // Unlike the recording layouts, the suggestion list observes one LiveData whatever
        // item.type is.
        viewModel.suggestionUsers.observeRow(
          binding, ExploreRecordingsObserver(
            binding,
            adapter
          )
        )
      }
      3 -> {
        viewModel.loadExploreRecordings(item.type, 6)
        val listener = RecordingSelectHandler(
          1,
          this,
          item
        )
        val adapter = TrendingRecordingAdapter(listener)
        val recyclerView = binding.recyclerRecording
        recyclerView.adapter = adapter
        recyclerView.layoutManager = GridLayoutManager(
          recyclerView.context, 2
        )
        // Integer division first: a containerWidth of 1080 gives 1080 / 2 - 32 = 508, and the
        // height line then gives 508 / 0.8 = 635.0, truncated to 635.
        adapter.itemWidth = containerWidth / 2 - 32
        adapter.itemHeight = (adapter.itemWidth / 0.8).toInt()
        when (item.type) {
          1 -> {
            viewModel.trendingRecordings.observeRow(
              binding,
              ListUpdateObserver(
                12,
                binding,
                adapter
              )
            )
          }
          2 -> {
            viewModel.followingRecordings.observeRow(
              binding,
              ListUpdateObserver(
                13,
                binding,
                adapter
              )
            )
          }
          3 -> {
            viewModel.newestRecordings.observeRow(
              binding,
              ListUpdateObserver(
                14,
                binding,
                adapter
              )
            )
          }
          4 -> {
            viewModel.popularRecordings.observeRow(
              binding,
              ListUpdateObserver(
                0,
                binding,
                adapter
              )
            )
          }
          5 -> {
            viewModel.nearbyRecordings.observeRow(
              binding,
              ListUpdateObserver(
                1,
                binding,
                adapter
              )
            )
          }
        }
      }
      4 -> {
        viewModel.loadExploreRecordings(item.type, 5)
        val listener = RecordingSelectHandler(
          2,
          this,
          item
        )
        // Layout 4 uses TrendingDuetAdapter in a vertical LinearLayoutManager, with the same
        // type-to-LiveData choice as the other recording layouts.
        val adapter = TrendingDuetAdapter(listener)
        val recyclerView = binding.recyclerRecording
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(
          recyclerView.context,
          LinearLayoutManager.VERTICAL,
          false
        )
        when (item.type) {
          1 -> {
            viewModel.trendingRecordings.observeRow(
              binding,
              ListUpdateObserver(
                2,
                binding,
                adapter
              )
            )
          }
          2 -> {
            viewModel.followingRecordings.observeRow(
              binding,
              ListUpdateObserver(
                3,
                binding,
                adapter
              )
            )
          }
          3 -> {
            viewModel.newestRecordings.observeRow(
              binding,
              ListUpdateObserver(
                4,
                binding,
                adapter
              )
            )
          }
          4 -> {
            viewModel.popularRecordings.observeRow(
              binding,
              ListUpdateObserver(
                5,
                binding,
                adapter
              )
            )
          }
          5 -> {
            viewModel.nearbyRecordings.observeRow(
              binding,
              ListUpdateObserver(
                6,
                binding,
                adapter
              )
            )
          }
        }
      }
    }
    // Tapping the row container runs ExploreSelectAction with this adapter and the bound item.
    binding.container.setSingleClick(
      ExploreSelectAction(this,
        item)
    )
    // Added on each bind so horizontal swipes in the nested list are kept from the outer vertical
    // list.
    holder.binding.recyclerRecording.addOnItemTouchListener(
      ExploreScrollListener(
        this
      )
    )
  }
}
