/*
 * Mutable holder whose Image list can be replaced as a whole.
 */
package app.state

import mtp.media.karaoke.data.model.Image

class ImageList(var images: ArrayList<Image>)
