/*
 * Holds a keyword's numeric id together with its name.
 */
package mtp.media.karaoke.data.model

data class Keyword(val id: Int, val name: String)
