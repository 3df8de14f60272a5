/*
 * Holds one record of a gift given to a user, as read from JSON: user and gift ids, the optional
 * User and Gift objects, quantity, ban flag and stars.
 */
package mtp.media.karaoke.data.model

import com.google.gson.annotations.SerializedName

data class Present(
        var id: Int,
        @SerializedName("user_id") val userId: Int,
        val user: User?,
        @SerializedName("present_at") val presentAt: Int,
        @SerializedName("gift_id") val giftId: Int,
        val gift: Gift?,
        val quantity: Int,
        @SerializedName("is_banned") val isBanned: Int,
        @SerializedName("created_at") val createdAt: String,
        @SerializedName("updated_at") val updatedAt: String,
        val stars: Int = 0
)
