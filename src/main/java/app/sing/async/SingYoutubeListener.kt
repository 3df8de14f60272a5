/*
 * Drives the sing screen from YouTube player callbacks. When the player is ready it is cued, muted
 * and stored on the activity, and state changes start or finish recording and clear the preloading
 * view. Each second's tick refreshes the time labels and progress bars from
 * activity.currentSeconds() and blinks the recording dot. For duet sing types, it also switches
 * the partner animations by segment.
 */
package app.sing.async

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import app.cache.dao.remove
import app.media.playback.NowPlayingMetadata
import com.airbnb.lottie.LottieAnimationView
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import mtp.media.karaoke.R
import mtp.media.karaoke.addon.seekbar.CustomSeekBar
import mtp.media.karaoke.ui.screen.sing.SingActivity
import mtp.media.karaoke.ui.widgets.CircleProgressBar

class SingYoutubeListener(private val activity : SingActivity) : AbstractYouTubePlayerListener() {
	override fun onReady(youTubePlayer: YouTubePlayer) {
		val song = activity.viewModel.songLiveData.value
		if (song != null) {
			// cueVideo loads the video at 0 seconds without starting playback, and volume 0 keeps
			// its sound muted.
			youTubePlayer.cueVideo(song.youtubeId.toString(), 0.0f)
			youTubePlayer.setVolume(0)
		}
		// The player is stored even when no song is loaded, in which case nothing is cued.
		activity.effectPlayer = youTubePlayer
	}

	override fun onStateChange(
		youTubePlayer: YouTubePlayer,
		state: PlayerConstants.PlayerState
	) {
		// Player state ordinals: 2 finishes, 3 starts recording, 6 marks the player as ready
		when (state.ordinal) {
			// Matching on ordinal ties this to the declaration order of
			// PlayerConstants.PlayerState, and any other state is ignored.
			3 -> {
				activity.startRecording()
			}
			2 -> {
				activity.finishRecording()
			}
			6 -> {
				activity.isPlayerReady = true
				// The preloading animation is removed only after preloading; otherwise
				// isPlayerReady is the only change.
				if (activity.isPreloaded ){
					(activity.findViewCached(R.id.preloading) as LottieAnimationView).cancelAnimation()
					(activity.findViewCached(R.id.preloading) as LottieAnimationView).remove()
					(activity.findViewCached(R.id.txtProgress) as TextView).text =
						activity.resources.getText(R.string.text_start)
				}

			}
		}
	}

	override fun onCurrentSecond(
		youTubePlayer: YouTubePlayer,
		current: Float
	) {
		// The displays use the activity's own clock; current only drives the blinking dot below.
		val currentSeconds = activity.currentSeconds()
		(activity
			.findViewCached(R.id.currTime) as TextView).text =
			NowPlayingMetadata.formatDuration(currentSeconds)
		(activity.findViewCached(R.id.timerTextView) as TextView).text =
			NowPlayingMetadata.formatDuration(currentSeconds)
		(activity.findViewCached(R.id.recording_progressBar) as CircleProgressBar)
			.setProgressWithAnimation(currentSeconds)
		(activity
			.findViewCached(R.id.songSeekBar) as CustomSeekBar)
			.progress = currentSeconds.toInt()
		// Rounding current makes the dot visible on even seconds and hidden on odd ones, e.g. 4.4
		// rounds to 4 (shown) and 4.6 to 5 (hidden); NaN throws.
		if (java.lang.Float.isNaN(current)) {
			throw java.lang.IllegalArgumentException("Cannot round NaN value.")
		} else if (Math.round(current).toInt() % 2 == 0) {
			(activity
				.findViewCached(R.id.pointRecording) as ImageButton)
				.visibility =
				View.VISIBLE
		} else {
			(activity
				.findViewCached(R.id.pointRecording) as ImageButton)
				.visibility =
				View.INVISIBLE
		}
		if (activity.singType == 1 || activity.singType == 2) {
			for (duetSegment in activity.duetSegments) {
				// Bounds are inclusive, so at 12 s a segment with s = 10 and e = 20 matches; each
				// matching segment is handled in list order.
				if (currentSeconds >= duetSegment.s && currentSeconds <= duetSegment.e) {
					val segmentName = duetSegment.n
					// A one-character string's hashCode is its character code, so 65, 66 and 67
					// are "A", "B" and "C"; the equality check confirms the name.
					when (segmentName.hashCode()) {
						65 -> {
							// lastDuetSegment makes each switch run once on entering a segment
							// rather than on every tick; A plays its own animation and resets and
							// pauses B's.
							if (segmentName == "A" && activity.lastDuetSegment != "A") {
								activity.lastDuetSegment = "A"
								(activity.findViewCached(R.id.duetAnimationA) as LottieAnimationView).playAnimation()
								(activity.findViewCached(R.id.duetAnimationB) as LottieAnimationView)
									.setProgress(0f)
								(activity.findViewCached(R.id.duetAnimationB) as LottieAnimationView).pauseAnimation()
							}
						}
						66 -> {
							if (segmentName == "B" && activity.lastDuetSegment != "B") {
								activity.lastDuetSegment = "B"
								(activity.findViewCached(R.id.duetAnimationB) as LottieAnimationView).playAnimation()
								(activity.findViewCached(R.id.duetAnimationA) as LottieAnimationView)
									.setProgress(0f)
								(activity.findViewCached(R.id.duetAnimationA) as LottieAnimationView).pauseAnimation()
							}
						}
						// Segment C plays both animations together.
						67 -> {
							if (segmentName == "C" && activity.lastDuetSegment != "C") {
								activity.lastDuetSegment = "C"
								(activity.findViewCached(R.id.duetAnimationA) as LottieAnimationView).playAnimation()
								(activity.findViewCached(R.id.duetAnimationB) as LottieAnimationView).playAnimation()
							}
						}
					}
				}
			}
		}
	}

	override fun onVideoDuration(youTubePlayer: YouTubePlayer, duration: Float) {
		//Do nothing
	}
}
