/*
 * Holds one privacy option whose checked state can change after creation.
 */
package mtp.media.karaoke.data.model

data class Privacy(
        val id: Int,
        val title: Int?,
        val description: Int?,
        val localImage: Int?,
        var isChecked: Boolean = false
)
