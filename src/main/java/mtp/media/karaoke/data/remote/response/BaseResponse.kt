/*
 * Empty open supertype that many response classes here extend; it declares no members.
 */
package mtp.media.karaoke.data.remote.response

open class BaseResponse {
}
