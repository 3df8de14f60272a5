/*
 * Item response typed Any, so Gson decodes "data" into generic maps, lists or primitives.
 */
package mtp.media.karaoke.data.remote.response

class GetAnyResponse : BaseItemResponse<Any>()
