/*
 * Final counterpart of BaseItemResponse, mapping the "data" field into one nullable Item.
 */
package mtp.media.karaoke.data.remote.response

import com.google.gson.annotations.SerializedName

class GetItemResponse<Item>(
	@SerializedName("data")
	var results: Item? = null
) : BaseResponse() {
}
