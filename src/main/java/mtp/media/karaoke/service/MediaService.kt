/*
 * Runs audio playback as a playlist service. The application's component serves as its playlist
 * manager, and it builds a playlist handler from the library's default notification, media
 * session, controls and audio focus providers. onCreate adds an AudioPlayer to the manager's
 * players after the base setup, and onDestroy releases and removes every registered player.
 */
package mtp.media.karaoke.service

import app.media.playback.AudioPlayer
import app.media.playback.TrackItem
import app.karaoke.core.provider.PlaybackDataProvider
import app.ui.fragment.MediaPlaybackController
import com.devbrackets.android.playlistcore.components.audiofocus.DefaultAudioFocusProvider
import com.devbrackets.android.playlistcore.components.mediacontrols.DefaultMediaControlsProvider
import com.devbrackets.android.playlistcore.components.mediasession.DefaultMediaSessionProvider
import com.devbrackets.android.playlistcore.components.notification.DefaultPlaylistNotificationProvider
import com.devbrackets.android.playlistcore.components.playlisthandler.DefaultPlaylistHandler
import com.devbrackets.android.playlistcore.components.playlisthandler.PlaylistHandler
import com.devbrackets.android.playlistcore.service.BasePlaylistService
import mtp.media.karaoke.MainApplication

class MediaService : BasePlaylistService<TrackItem, MediaPlaybackController>() {
	/**
	 * Resolved on first use, once applicationContext exists; the cast throws if the application
	 * object is not MainApplication.
	 */
	private val appComponentLazy: Lazy<MediaPlaybackController> = lazy { (applicationContext as MainApplication).component }
	override fun getPlaylistManager(): MediaPlaybackController = appComponentLazy.value

	override fun newPlaylistHandler(): PlaylistHandler<TrackItem> {
		// The callback reads playlistHandler only when the provider invokes it, so it can refer to
		// the handler this method is still building.
		val dataProvider = PlaybackDataProvider(applicationContext) { playlistHandler.updateMediaControls() }
		val builder = DefaultPlaylistHandler.Builder(applicationContext, MediaService::class.java, playlistManager, dataProvider)
		// The builder only carries context, service class, manager and image provider into the
		// handler constructor.
		return DefaultPlaylistHandler(builder.context, builder.serviceClass, builder.playlistManager, builder.imageProvider, DefaultPlaylistNotificationProvider(builder.context), DefaultMediaSessionProvider(builder.context, builder.serviceClass), DefaultMediaControlsProvider(builder.context), DefaultAudioFocusProvider(builder.context), null)
	}
	override fun onCreate() {
		super.onCreate()
		playlistManager.mediaPlayers += AudioPlayer(applicationContext)
	}

	override fun onDestroy() {
		super.onDestroy()
		// Each player is released before the list is cleared, so none is dropped unreleased.
		playlistManager.mediaPlayers.forEach { it.release() }
		playlistManager.mediaPlayers.clear()
	}

	private companion object {
		const val initialFlag = 0
	}
}
