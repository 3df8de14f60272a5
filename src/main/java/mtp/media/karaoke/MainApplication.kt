/*
 * Sets up process-wide state when the app starts. onCreate installs multidex, stores the shared
 * preferences in PrefsHolder, initializes Mobile Ads, starts Koin with AppModules.allModules bound
 * to this context, and then gives MediaHolder an AttrManager. The MediaPlaybackController is not
 * built here: it is created on first access and kept for the life of the process.
 */
package mtp.media.karaoke

import android.app.Application
import android.content.Context

import androidx.multidex.MultiDex

import com.google.android.gms.ads.MobileAds

import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

import app.lib.common.AttrManager
import app.storage.prefs.PrefsHolder
import app.di.modules.AppModules
import app.ui.fragment.MediaPlaybackController
import com.common.media.state.MediaHolder

class MainApplication : Application() {

    /**
     * Built by the default synchronized lazy on the first read of component, so there is one
     * instance per process.
     */
    private val componentInstance: MediaPlaybackController by lazy {
        MediaPlaybackController(this)
    }

    val component: MediaPlaybackController get() = this.componentInstance

    override fun onCreate() {
        super.onCreate()
        // 멀티 덱스 적용
        MultiDex.install(this)
        PrefsHolder.preferences = getSharedPreferences("mpt.media.karaoke.PREFERENCES", Context.MODE_PRIVATE)

        MobileAds.initialize(this)

        startKoin {
            androidContext(this@MainApplication)
            modules(AppModules.allModules)
        }
        MediaHolder.attrManager = AttrManager(this)
    }
}
