/*
 * Declares a shared do-nothing click listener for trending duet recordings.
 */
package app.duet.owner.trending

import mtp.media.karaoke.data.model.Recording

val TrendingDefaultClick = { _: Recording -> }
