/*
 * Lists the kinds of media track the player tells apart.
 */
package app.media

enum class TrackType {

    AUDIO,

    VIDEO,

    CLOSED_CAPTION,

    METADATA

}
