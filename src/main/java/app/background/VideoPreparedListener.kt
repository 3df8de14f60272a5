/*
 * Once the video player is prepared, starts it, toggles the activity's play state and fits the
 * picture to the view. It computes separate X and Y scale factors from the main player's video
 * size and the view size, then applies them as a texture transform.
 */
package app.background

import android.graphics.Matrix
import com.cgfay.media.IMediaPlayer
import mtp.media.karaoke.R
import mtp.media.karaoke.ui.screen.process.ProcessActivity
import mtp.media.karaoke.ui.widgets.VideoTextureView

class VideoPreparedListener(val activity: ProcessActivity) : IMediaPlayer.OnPreparedListener {
  override fun onPrepared(mp: IMediaPlayer?) {
    mp!!.start()
    activity.togglePlayPause()
    activity.mainPlayer?.let {
      // Scale the video to fit the view, around the view's center
      val viewWidth = activity.findViewById<VideoTextureView>(R.id.videoPlayerView)!!.width.toFloat()
      val viewHeight = activity.findViewById<VideoTextureView>(R.id.videoPlayerView)!!.height.toFloat()
      val videoWidth = activity.mainPlayer?.videoWidth?.toFloat() ?: 0f
      val videoHeight = activity.mainPlayer?.videoHeight?.toFloat() ?: 0f
      // Each ratio divides the larger size by the smaller, so it is at least 1; a 1080 view
      // against a 1920 video gives about 1.78.
      val viewRatioWidth = if (viewWidth > videoWidth) viewWidth / videoWidth else videoWidth / viewWidth
      val viewRatioHeight = if (viewHeight > videoHeight) viewHeight / videoHeight else videoHeight / viewHeight
      val videoRatio = videoWidth / videoHeight
      // compute scaleX and scaleY
      val scaleX: Float
      val scaleY: Float
      // Example: view 1080x1920, video 1920x1080, ratio 1.78. The view is narrower but not
      // shorter, so scaleX = 1920*1.78/1080 ≈ 3.16, while scaleY takes 1 in its else branch;
      // 1080*3.16 ≈ 3413 by 1920 keeps 16:9.
      scaleX = if (viewWidth < videoWidth) {
        if (viewHeight < videoHeight && !(viewRatioWidth > viewRatioHeight)) 1f else viewHeight * videoRatio / viewWidth
      } else {
        if (viewHeight < videoHeight || viewRatioWidth >= viewRatioHeight) 1f else viewHeight * videoRatio / viewWidth
      }
      scaleY = if (viewHeight < videoHeight) {
        if (viewWidth < videoWidth && !(viewRatioHeight > viewRatioWidth)) 1f else viewWidth / videoRatio / viewHeight
      } else {
        if (viewWidth < videoWidth || viewRatioHeight > viewRatioWidth) 1f else viewWidth / videoRatio / viewHeight
      }
      val transform = Matrix()
      transform.setScale(scaleX, scaleY, viewWidth / 2, viewHeight / 2)
      activity.findViewById<VideoTextureView>(R.id.videoPlayerView)!!.setTransform(transform)
    }
  }
}
