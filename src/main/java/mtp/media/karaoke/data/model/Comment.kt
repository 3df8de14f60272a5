/*
 * Holds one comment as decoded by Gson, which uses SerializedName to map snake_case JSON keys onto
 * these properties. The same comment can also travel through a Parcel. The nullable user and quote
 * are each written as an int presence flag, followed by the User's own parcel data only when the
 * flag is 1. The boolean likeStatus is stored as 1 or 0. createFromParcel reads every value back
 * in exactly the order it was written.
 */
package mtp.media.karaoke.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/***
 *  Сущность комментария
 */
data class Comment(
    var id: Int,
    @SerializedName("user_id")
    var userId: Int,
    var user: User?,

    @SerializedName("parent_id")
    var parentId: Int,

    @SerializedName("quote_id")
    var quoteId: Int,
    var quote: User?,

    var message: String,

    @SerializedName("like_count")
    var likeCount: Int,

    @SerializedName("reply_count")
    var replyCount: Int,

    @SerializedName("like_status")
    var likeStatus: Boolean,

    @SerializedName("content_id")
    var contentId: Int,

    @SerializedName("content_type")
    var contentType: String,

    @SerializedName("created_at")
    var createdAt: String,

    @SerializedName("updated_at")
    var updatedAt: String
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(this.id)
        parcel.writeInt(this.userId)
        // Writes a flag of 1 followed by the nested User, or a lone 0 when user is null. The
        // reader checks this flag before deciding whether to call User.CREATOR.
        this.user.let {
            if (it != null) {
                parcel.writeInt(1)
                it.writeToParcel(parcel, 0)
            } else {
                parcel.writeInt(0)
            }
        }
        parcel.writeInt(this.parentId)
        parcel.writeInt(this.quoteId)
        this.quote.let {
            if (it != null) {
                parcel.writeInt(1)
                it.writeToParcel(parcel, 0)
            } else {
                parcel.writeInt(0)
            }
        }
        // The message and the later strings are non-null properties. The !! calls in
        // createFromParcel rely on that.
        parcel.writeString(this.message)
        parcel.writeInt(this.likeCount)
        parcel.writeInt(this.replyCount)
        // Stored as 1 or 0, and read back as true for any non-zero value.
        parcel.writeInt(if (this.likeStatus) 1 else 0)
        parcel.writeInt(this.contentId)
        parcel.writeString(this.contentType)
        parcel.writeString(this.createdAt)
        parcel.writeString(this.updatedAt)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Comment> {
        override fun createFromParcel(parcel: Parcel): Comment {
            // The third and sixth arguments each consume a presence flag and, if it is non-zero, a
            // whole nested User. A mismatch with writeToParcel shifts every read after it.
            return Comment(
                parcel.readInt(),
                parcel.readInt(),
                if (parcel.readInt() != 0) User.CREATOR.createFromParcel(parcel) else null,
                parcel.readInt(),
                parcel.readInt(),
                if (parcel.readInt() != 0) User.CREATOR.createFromParcel(parcel) else null,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        /**
         * Gives an array of the requested size filled with nulls, as the Parcelable.Creator
         * contract expects.
         */
        override fun newArray(size: Int): Array<Comment?> {
            return arrayOfNulls(size)
        }
    }

}
