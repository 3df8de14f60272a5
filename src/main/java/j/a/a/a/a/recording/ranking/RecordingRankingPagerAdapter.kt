/*
 * Supplies three pages for one song: position 0 is the all-time ranking, 1 the monthly ranking and
 * 2 the duet invite screen. Both ranking pages get the song id and kind as arguments under the
 * keys RecordingRankingFragment.onCreate reads back.
 */
package j.a.a.a.a.recording.ranking

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.ui.fragment.BaseFragmentAdapter
import app.duet.invite.DuetInviteFragment

class RecordingRankingPagerAdapter(
  activity: FragmentActivity,
  private val songId: Int
) : BaseFragmentAdapter(activity) {

  /**
   * Must match the branches of createFragment; any other position throws.
   */
  override fun getItemCount() = 3

  override fun createFragment(position: Int): Fragment = when (position) {
    0 -> {
      RecordingRankingFragment().apply {
        arguments = Bundle().apply {
          putInt("song_id", songId)
          putInt("kind", RecordingRankingViewModel.KIND_ALL_TIME)
        }
      }
    }

    1 -> {
      RecordingRankingFragment().apply {
        arguments = Bundle().apply {
          putInt("song_id", songId)
          putInt("kind", RecordingRankingViewModel.KIND_MONTHLY)
        }
      }
    }

    2 -> {
      DuetInviteFragment.newInstance(songId)
    }

    else -> throw IllegalArgumentException("Unknown page index: $position")
  }

  companion object {

  }
}
