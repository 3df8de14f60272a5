/*
 * Declares a shared do-nothing click listener for joined duet recordings.
 */
package app.duet.owner.joined

import mtp.media.karaoke.data.model.Recording

val JoinedDefaultClick = { _: Recording -> }
