package mtp.media.karaoke.service

import app.media.playback.AudioPlayer
import app.media.playback.TrackItem
import app.karaoke.core.provider.PlaybackDataProvider
import app.ui.fragment.MediaPlaybackController
import c.a.a.b.c.f.b
import c.a.a.b.g.a
import mtp.media.karaoke.MainApplication

class MediaService : a<TrackItem, MediaPlaybackController>() {
	/**
	 * This is lazy so the cast runs after the context is attached, and it assumes the application
	 * is MainApplication.
	 */
	private val appComponentLazy: Lazy<MediaPlaybackController> = lazy { (applicationContext as MainApplication).component }
	override fun e(): MediaPlaybackController = appComponentLazy.value

	override fun d(): b<TrackItem> {
		val dataProvider = PlaybackDataProvider(applicationContext) { c().r() }
		val builder = c.a.a.b.c.f.a.a_2(applicationContext, MediaService::class.java, e(), dataProvider)
		return c.a.a.b.c.f.a(builder.a, builder.b, builder.c, builder.d, c.a.a.b.c.e.a(builder.a), c.a.a.b.c.d.a(builder.a, builder.b), c.a.a.b.c.c.a(builder.a), c.a.a.b.c.a.b(builder.a), null)
	}
	override fun onCreate() {
		super.onCreate()
		e().plugins += AudioPlayer(applicationContext)
	}

	override fun onDestroy() {
		super.onDestroy()
		// Every plugin is released before the list is cleared, including the AudioPlayer added in
		// onCreate, so none outlives the service.
		e().plugins.forEach { it.release() }
		e().plugins.clear()
	}

	private companion object {
		const val initialFlag = 0
	}
}
