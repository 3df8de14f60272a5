/*
 * Provides a no-op click listener whose index marks which RecordingAdapter default slot it fills,
 * with one shared instance per slot.
 */
package app.karaoke.recording

import mtp.media.karaoke.data.model.Recording

// No-op listener; the index only tells the default slots apart.
class RecordingDefaultClick(private val index: Int) : (Recording) -> Unit {
    /**
     * Indices 0 to 8 return Unit; any other index throws NullPointerException when invoked, not at
     * construction.
     */
    override fun invoke(recording: Recording) = when (index) {
        8 -> Unit
        7 -> Unit
        6 -> Unit
        5 -> Unit
        4 -> Unit
        3 -> Unit
        2 -> Unit
        1 -> Unit
        0 -> Unit
        else -> throw NullPointerException()
    }

    /**
     * Slot numbers follow the order of RecordingAdapter's constructor parameters.
     */
    companion object {
        val defaultItemClick = RecordingDefaultClick(0)
        val defaultLikeClick = RecordingDefaultClick(1)
        val defaultCommentClick = RecordingDefaultClick(2)
        val defaultShareClick = RecordingDefaultClick(3)
        val defaultGiftClick = RecordingDefaultClick(4)
        val defaultAccountClick = RecordingDefaultClick(5)
        val defaultFollowClick = RecordingDefaultClick(6)
        val defaultJoinDuetClick = RecordingDefaultClick(7)
        val defaultMoreClick = RecordingDefaultClick(8)
    }
}
