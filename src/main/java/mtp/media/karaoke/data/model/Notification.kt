/*
 * Holds one notification as read from JSON, with snake_case keys mapped through SerializedName,
 * and flattens it into an Android Parcel so it can be passed between screens. writeToParcel and
 * CREATOR.createFromParcel must write and read the same fields in the same order, since a Parcel
 * carries no field names.
 */
package mtp.media.karaoke.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * isRead is the only field that can change after creation.
 */
data class Notification(
        val id: Int,
        @SerializedName("user_id") val userId: Int,
        val sender: User? = null,
        val type: String,
        val message: String? = null,
        @SerializedName("content_id") val contentId: Int,
        @SerializedName("sub_content_id") val subContentId: Int? = null,
        @SerializedName("read_at") val readAt: String? = null,
        @SerializedName("created_at") val createdAt: String,
        @SerializedName("updated_at") val updatedAt: String? = null,
        @SerializedName("is_read") var isRead: Int
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(userId)
        // The sender is preceded by a 1 or a 0 so createFromParcel knows whether a User follows; a
        // null sender writes only the 0.
        if (sender != null) {
            parcel.writeInt(1)
            sender.writeToParcel(parcel, 0)
        } else parcel.writeInt(0)
        parcel.writeString(type)
        parcel.writeString(message)
        parcel.writeInt(contentId)
        // writeValue keeps null apart from a number, which writeInt could not do; readValue reads
        // it back as Int?.
        parcel.writeValue(subContentId)
        parcel.writeString(readAt)
        parcel.writeString(createdAt)
        parcel.writeString(updatedAt)
        parcel.writeInt(isRead)
    }

    /**
     * 0: the parcel carries no file descriptors.
     */
    override fun describeContents(): Int = 0

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Notification> = object : Parcelable.Creator<Notification> {
            // type and createdAt are read with !!, so a parcel holding null for either throws
            // here.
            override fun createFromParcel(parcel: Parcel) = Notification(parcel.readInt(), parcel.readInt(),
                    if (parcel.readInt() != 0) User.CREATOR.createFromParcel(parcel) else null,
                    parcel.readString()!!, parcel.readString(), parcel.readInt(),
                    parcel.readValue(Int::class.java.classLoader) as Int?, parcel.readString(),
                    parcel.readString()!!, parcel.readString(), parcel.readInt())

            override fun newArray(size: Int): Array<Notification?> = arrayOfNulls(size)
        }
    }
}
