/*
 * Pairs the text shown for a link with the url it points to.
 */
package mtp.media.karaoke.data.model

data class Link(val text: String, val url: String)
