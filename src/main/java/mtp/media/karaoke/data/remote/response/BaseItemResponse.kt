/*
 * Holds a response whose JSON "data" field deserializes into one nullable Item.
 */
package mtp.media.karaoke.data.remote.response

import com.google.gson.annotations.SerializedName

open class BaseItemResponse<Item>(
        @SerializedName("data")
        var results: Item? = null
) : BaseResponse() {

}
