package app.lib.common

import android.content.Context

/** Holds the application context for the media layer's attributes. */
class AttrManager(val context: Context)
