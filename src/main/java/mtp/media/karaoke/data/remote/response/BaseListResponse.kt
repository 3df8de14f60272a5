/*
 * Holds a response whose JSON "data" array deserializes into a nullable ArrayList of Item.
 */
package mtp.media.karaoke.data.remote.response

import com.google.gson.annotations.SerializedName

open class BaseListResponse<Item>(
	@SerializedName("data")
	var results: ArrayList<Item>? = null
) : BaseResponse() {
}
