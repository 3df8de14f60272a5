package app.karaoke.core.provider

import android.content.Context
import android.graphics.Bitmap
import app.media.playback.TrackItem
import com.devbrackets.android.playlistcore.components.image.ImageProvider
import mtp.media.karaoke.R

/**
 * The playback notification's images. Tracks carry no artwork, so only the app's icon is shown;
 * each new track asks the service to refresh its controls.
 */
class PlaybackDataProvider(context: Context, private val onImagesUpdated: () -> Unit) : ImageProvider<TrackItem> {
    override fun getNotificationIconRes(): Int = R.drawable.ic_launcher_background

    override fun getLargeNotificationImage(): Bitmap? = null

    override fun updateImages(playlistItem: TrackItem) = onImagesUpdated()
}
