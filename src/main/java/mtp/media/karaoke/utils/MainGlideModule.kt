/*
 * Configures Glide app-wide through this annotation-registered module, setting its log level to
 * Log.ERROR so lower-priority Glide messages are suppressed.
 */
package mtp.media.karaoke.utils

import android.content.Context
import android.util.Log
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

@GlideModule
class MainGlideModule : AppGlideModule() {
    override fun applyOptions(context: Context, builder: GlideBuilder) {
        builder.setLogLevel(Log.ERROR)
    }
}
