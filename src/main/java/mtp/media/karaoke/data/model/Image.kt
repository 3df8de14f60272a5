/*
 * Holds a user image record, with Gson annotations mapping its snake_case keys, and makes it
 * Parcelable. It writes two ints and then three non-null strings, and reads them back in that same
 * order.
 */
package mtp.media.karaoke.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Image(
        var id: Int,
        @SerializedName("user_id") var userId: Int,
        var image: String,
        @SerializedName("created_at") var createdAt: String,
        @SerializedName("updated_at") var updatedAt: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Any change to this order must be mirrored in createFromParcel, because the reads are purely
     * positional.
     */
    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeInt(id)
        parcel.writeInt(userId)
        parcel.writeString(image)
        parcel.writeString(createdAt)
        parcel.writeString(updatedAt)
    }

    companion object {
        @Suppress("DEPRECATION")
        @JvmField
        val CREATOR: Parcelable.Creator<Image> = object : Parcelable.Creator<Image> {
            override fun createFromParcel(parcel: Parcel): Image {
                // The first two reads fill id and then userId, and the three strings fill image,
                // createdAt and updatedAt. Each !! fails fast on a null string.
                return Image(parcel.readInt(), parcel.readInt(), parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(i: Int): Array<Image?> {
                return arrayOfNulls(i)
            }
        }
    }
}
