/*
 * Bottom-sheet screen for sending a gift on a recording. It loads the gift list, reorders it for a
 * two-row horizontal paged grid, and lets the user pick a gift and a multiplier from a spinner.
 * Sending checks the stored user's coin or diamond balance and deducts it locally before asking
 * the view model to send. When giftSent fires, the updated user is written back to preferences and
 * a Present is passed to the hosting context. Selection and multiplier changes both refresh the
 * experience label through updateExpText.
 */
package app.gift

import android.os.Bundle
import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cache.dao.getScreenWidth
import app.cache.dao.setSingleClick
import app.cache.dao.showDialog
import app.cache.dao.showToastText
import app.databinding.BaseIndicatorBinding
import app.storage.prefs.PrefsHolder
import app.ui.base.BaseFragment
import app.ui.paging.RecyclerPageHelper
import app.ui.paging.RecyclerSnapper
import app.ui.paging.grid.PageGridSize
import app.util.DeviceUtils
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import kotlinx.android.synthetic.main.gift_fragment.*
import mtp.media.karaoke.R
import mtp.media.karaoke.data.model.Gift
import mtp.media.karaoke.data.model.Present
import mtp.media.karaoke.data.model.User
import mtp.media.karaoke.ui.screen.profile.level.LevelActivity
import mtp.media.karaoke.ui.screen.wallet.WalletActivity
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class GiftFragment : BaseFragment<BaseIndicatorBinding, GiftViewModel>() {
  override val layoutId = R.layout.gift_fragment
  override val viewModel: GiftViewModel by viewModel()

  /**
   * The host must implement this; onAttach throws otherwise, and the fragment reports each sent
   * present through it.
   */
  interface GiftSentListener {
    fun onPresentSent(data: Present)
  }

  /**
   * The order must match the position cases in the spinner's onItemSelected.
   */
  private val multiplierLabels = arrayOf("x1", "x5", "x10", "x50", "x100", "x500", "x999")

  /**
   * Read from the arguments in onCreate; a value of 0 or below makes the send button do nothing.
   */
  private var recordingId = 0
  /**
   * After the first emission, holds the padded and reordered list, including null filler slots.
   */
  private var gifts: List<Gift?>? = null
  private var listener: GiftSentListener? = null
  private val adapter: GiftAdapter = GiftAdapter { gift ->
    selectedGift = gift
    updateExpText()
  }
  private var selectedGift: Gift? = null
  /**
   * Starts at 1 to match the first spinner entry, x1.
   */
  private var multiplier: Int = 1

  override fun onAttach(context: Context) {
    super.onAttach(context)
    if (context is GiftSentListener) {
      listener = context
    } else {
      throw RuntimeException("$context must implement OnFragmentInteractionListener")
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // A missing key leaves recordingId at 0.
    arguments?.let {
      recordingId = it.getInt(KEY_RECORDING_ID, 0)
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun onDetach() {
    super.onDetach()
    listener = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    viewModel.viewModelScope.launch { viewModel.loadGifts() }

    // btnExp SendGift
    viewModel.currentUser.value = Gson()
        .fromJson(PrefsHolder.preferences.getString("current_user", null), User::class.java)
    // Reads the same stored user again for the label; if no user parses, the label shows 0.
    lblExpSendGift.text = String.format(
        getString(R.string.msg_no_exp_send_gift),
        Gson()
            .fromJson(PrefsHolder.preferences.getString("current_user", null), User::class.java)?.exps
            ?: 0)


    // Observable Live Data Gift
    viewModel.gifts.observe(viewLifecycleOwner) {
      gifts = it
      recycler_view.setHasFixedSize(true)

      // The observer can fire more than once, so the gift adapter is attached only the first time.
      if (recycler_view.adapter == null) {
        recycler_view.adapter = adapter
      }
      // With 2 rows in a horizontal grid, items fill column by column: two per column.
      recycler_view.layoutManager = GridLayoutManager(requireContext(), 2, RecyclerView.HORIZONTAL, false)

      val pageSize = PageGridSize(columns = 4, rows = 2)
      val list = gifts
      val spanCount = pageSize.rows * pageSize.columns
      // An empty gift list leaves the grid empty.
      if (list == null || list.isEmpty()) {
        return@observe
      }
      val newList: MutableList<Gift?> = ArrayList()
      val size = list.size

      // Rounds the size up to a whole number of pages of 8: 3 becomes 8, 13 becomes 16, and 16
      // stays 16.
      val newSize = if (size < spanCount) {
        spanCount
      } else if (size % spanCount == 0) {
        size
      } else {
        spanCount * (size / spanCount + 1)
      }
      // Reorder items so the horizontal grid shows each page row by row, padding with nulls
      for (i in 0 until newSize) {
        val currentPage = i / spanCount
        val currentNumber = i - currentPage * spanCount
        // Slot positions run down each column, so the row alternates 0 and 1. For example, slot 10
        // is page 1, number 2, so row 0 and column 1, giving index 0*4+1+8 = 9.
        val currentRow = currentNumber % pageSize.rows
        val currentColumn = currentNumber / pageSize.rows
        // Within each page of 8, slots take source items 0,4,1,5,2,6,3,7 plus page*8. With 13
        // gifts, slot 14 takes item 11 and slot 13 points at 14, past the end, so it stays null.
        val index: Int = currentRow * pageSize.columns + currentColumn + currentPage * spanCount
        if (index >= 0 && index < size) {
          newList.add(list[index])
        } else {
          newList.add(null)
        }
      }
      gifts = newList
      adapter.submitList(newList)
      // A quarter of the screen width per cell shows four columns, one page, at a time.
      adapter.itemWidth = (getScreenWidth(requireActivity()) / 4)

      // Setup Recycler snap2page + easy paging
      val snapper =
          RecyclerSnapper(
              Gravity.CENTER)
      // The snapper and the indicator both page by 4 columns, matching the 4-column page size.
      snapper.config.pageColumn = 4
      snapper.attach(recycler_view)
      snapper.isSnapping = true
      pagingCenter.setRecyclerView(recycler_view)
      pagingCenter.setPageColumn(4)

      // A new helper is built on each emission; its scroll listener is moved only when it is bound
      // to a different RecyclerView.
      val pageHelper = RecyclerPageHelper()
      pageHelper.pageSize = 4
      val recyclerView = recycler_view
      val attachedRecyclerView = pageHelper.recyclerView
      if (attachedRecyclerView != recyclerView) {
        attachedRecyclerView?.removeOnScrollListener(pageHelper.scrollListener)
        // The gift adapter was set earlier in this observer, so this check passes here.
        if (recyclerView.adapter == null) {
          throw IllegalStateException("RecyclerView does not have adapter instance.")
        }
        pageHelper.recyclerView = recyclerView
        recyclerView.addOnScrollListener(pageHelper.scrollListener)
      }
      pageHelper.pageEventListener = PageChangeLogger()
    }

    // Spinner multiplier
    val adapter = ArrayAdapter(requireContext(), R.layout.spinner_item, multiplierLabels)
    spinner.adapter = adapter
    spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
      override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        // Positions 0 to 6 follow multiplierLabels; any other position keeps the current
        // multiplier.
        when(position) {
          0 -> multiplier = 1
          1 -> multiplier = 5
          2 -> multiplier = 10
          3 -> multiplier = 50
          4 -> multiplier = 100
          5 -> multiplier = 500
          6 -> multiplier = 999
        }
        updateExpText()
      }

      override fun onNothingSelected(parent: AdapterView<*>) {}
    }
    lblExpSendGift.setSelected(true)
    // ToLevel
    toLevelScreen.setSingleClick {
      val intent = Intent(requireContext(), LevelActivity::class.java)
      startActivityWithAnimation(intent)
    }
    // Nạp kim cương cho quà cần trả tiền
    btnRecharge.setSingleClick {
      val intent = WalletActivity.createIntent(requireContext())
      startActivityWithAnimation(intent)
    }

    // Gửi quà
    btnActionSendGift.setSingleClick {

      // Sending needs a current user, a selected gift and a positive recordingId. The cost is
      // amount times multiplier; for example, amount 20 at x5 costs 100.
      viewModel.currentUser.value?.let { user ->
        selectedGift?.let { gift ->
          var actionGift: Boolean = false
          if (recordingId <= 0) {
            return@setSingleClick
          }

          // Mua bằng xu, xu đủ
          if (gift.type == 2) {
            if (user.coins >= gift.amount * multiplier) {
              // The balance is lowered on the in-memory user before the request; it is saved to
              // preferences only when giftSent fires.
              user.coins -= gift.amount * multiplier
              actionGift = true
            } else {
              activity.showToastText(getString(R.string.msg_not_enough_coins))
              return@setSingleClick
            }
          } else
          // Mua bằng kim cương
            if (gift.type == 1) {
              if (user.diamonds < gift.amount * multiplier) {
                // Too few diamonds opens a dialog offering the wallet screen instead of sending.
                context.showDialog(
                    message = getString(R.string.msg_not_enough_diamonds),

                    textPositive = getString(R.string.msg_recharge),
                    positiveListener = {
                      startActivityWithAnimation(WalletActivity.createIntent(requireContext()))
                    },
                    textNegative = getString(R.string.msg_cancel),
                    negativeListener = null,
                    dismissOnClick = false,
                    cancelOutSize = false
                )
                return@setSingleClick
              } else {
                user.diamonds -= gift.amount * multiplier
                actionGift = true
              }
            }

          if (actionGift) {
            viewModel.viewModelScope.launch {
              viewModel.sendGift(
                  recordingId = recordingId,
                  giftId = gift.id,
                  multiplier = multiplier,
                  uniqueId = DeviceUtils.DeviceInfo.getUniqueId(requireContext())
              )
            }
          }
        }
      }
    }

    // After a send, this persists the user with the deducted balance under the key read at
    // startup, then notifies the host.
    viewModel.giftSent.observe(viewLifecycleOwner) {

      viewModel.currentUser.value?.let { user ->
        selectedGift?.let { gift ->
          PrefsHolder.preferences.edit().putString(
              "current_user",
              GsonBuilder().create().toJson(user)
          ).apply()
          // Forces pending data-binding updates to apply now, before the host is notified.
          viewBinding.executePendingBindings()

          // Only the user, the gift and the quantity carry real values; the id, the timestamps and
          // the ban flag are left at 0 or empty.
          val data = Present(
              id = 0,
              userId = user.id,
              user = user,
              presentAt = 0,
              giftId = gift.id,
              gift = gift,
              quantity = multiplier,
              isBanned = 0,
              createdAt = "",
              updatedAt = ""
          )
          listener?.onPresentSent(data)
        }
      }
    }
  }

  /**
   * A gift with positive exp shows exp times the multiplier, so exp 3 at x10 shows 30. Otherwise
   * the user's own exps is shown, or 0 when there is no user.
   */
  private fun updateExpText() {
    if (selectedGift == null) return
    when {
      selectedGift?.exp ?: 0 > 0 ->
        lblExpSendGift.text =
            String.format(
                getString(R.string.msg_exp_send_gift),
                (selectedGift?.exp?.times(multiplier))
            )
      else -> viewModel.currentUser.value?.let {
        lblExpSendGift.text =
            String.format(
                getString(R.string.msg_no_exp_send_gift),
                it.exps
            )
      } ?: let {
        lblExpSendGift.text =
            String.format(
                getString(R.string.msg_no_exp_send_gift),
                0
            )
      }
    }
  }

  override fun getTheme(): Int {
    return R.style.AppBottomSheetDialogThemeGift
  }

  companion object {
    /**
     * The arguments key that onCreate reads into recordingId.
     */
    const val KEY_RECORDING_ID = "recording_id"
  }
}
