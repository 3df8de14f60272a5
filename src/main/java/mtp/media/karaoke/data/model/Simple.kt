/*
 * Holds an id with an optional name, image, translated name and local image.
 */
package mtp.media.karaoke.data.model

data class Simple(
        val id: Int,
        val name: String? = null,
        val image: String? = null,
        val translateName: Int? = null,
        val localImage: Int? = null
)
