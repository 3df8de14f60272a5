/*
 * Final counterpart of BaseListResponse, mapping the "data" array into a nullable ArrayList of
 * Item.
 */
package mtp.media.karaoke.data.remote.response

import com.google.gson.annotations.SerializedName

class GetListResponse<Item>(
	@SerializedName("data")
	var results: ArrayList<Item>? = null
) : BaseResponse() {
}
