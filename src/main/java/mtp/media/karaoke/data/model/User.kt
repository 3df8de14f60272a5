/*
 * Holds one user's profile, counters, session token and location as a data class that Gson fills
 * from JSON whose snake_case keys are mapped by the SerializedName annotations. It also implements
 * Parcelable by hand, so it can pass through an Android Parcel. writeToParcel writes every field
 * in a fixed order. Creator.createFromParcel reads them back in that same order. Because the two
 * lists must stay in step, any field added, removed or reordered has to change both methods and
 * the constructor call together.
 */
package mtp.media.karaoke.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The fields declared as var (diamonds, coins, exps, followerCount, followStatus) can be changed
 * on an existing instance, while every other field is fixed after construction. The JSON keys lat
 * and long map onto latitude and longitude.
 */
data class User(
        val id: Int,
        val uid: String,

        @SerializedName("fb_user_id")
        val fbUserId: String?,

        @SerializedName("gg_user_id")
        val ggUserId: String?,

        @SerializedName("full_name")
        val fullName: String,

        val email: String?,
        val address: String?,
        val city: String?,
        val country: String?,
        val language: String?,
        val region: String?,
        val phone: String?,
        val avatar: String?,
        val cover: String?,
        val gender: Int,
        val birthday: String?,
        val bio: String?,
        val level: Int,

        @SerializedName("current_level_exps")
        val currentLevelExps: Int,

        @SerializedName("next_level_exps")
        val nextLevelExps: Int,

        var diamonds: Int,
        var coins: Int,
        val stars: Int,
        var exps: Int,

        @SerializedName("access_token")
        val accessToken: String?,

        @SerializedName("recording_count")
        val recordingCount: Int,

        @SerializedName("notification_count")
        val notificationCount: Int,

        @SerializedName("following_count")
        val followingCount: Int,

        @SerializedName("follower_count")
        var followerCount: Int,

        @SerializedName("gift_count")
        val giftCount: Int,

        @SerializedName("play_count")
        val playCount: Int,

        @SerializedName("lat")
        val latitude: Double?,

        @SerializedName("long")
        val longitude: Double?,

        val distance: Float?,
        @SerializedName("label")
        val label: String?,

        @SerializedName("follow_status")
        var followStatus: Boolean,

        @SerializedName("created_at")
        val createdAt: String?,

        @SerializedName("updated_at")
        val updatedAt: String?
) : Parcelable {

    // Returns 0 because none of the written values need special handling, such as file
    // descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Strings go through writeString, which also accepts null, so nullable strings need no flag of
    // their own. Ints and the boolean are written directly. The order here is the only contract
    // with createFromParcel.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(uid)
        parcel.writeString(fbUserId)
        parcel.writeString(ggUserId)
        parcel.writeString(fullName)
        parcel.writeString(email)
        parcel.writeString(address)
        parcel.writeString(city)
        parcel.writeString(country)
        parcel.writeString(language)
        parcel.writeString(region)
        parcel.writeString(phone)
        parcel.writeString(avatar)
        parcel.writeString(cover)
        parcel.writeInt(gender)
        parcel.writeString(birthday)
        parcel.writeString(bio)
        parcel.writeInt(level)
        parcel.writeInt(currentLevelExps)
        parcel.writeInt(nextLevelExps)
        parcel.writeInt(diamonds)
        parcel.writeInt(coins)
        parcel.writeInt(stars)
        parcel.writeInt(exps)
        parcel.writeString(accessToken)
        parcel.writeInt(recordingCount)
        parcel.writeInt(notificationCount)
        parcel.writeInt(followingCount)
        parcel.writeInt(followerCount)
        parcel.writeInt(giftCount)
        parcel.writeInt(playCount)
        // Nullable values are prefixed with a presence flag
        if (latitude != null) {
            parcel.writeInt(1)
            parcel.writeDouble(latitude)
        } else {
            parcel.writeInt(0)
        }
        if (longitude != null) {
            parcel.writeInt(1)
            parcel.writeDouble(longitude)
        } else {
            parcel.writeInt(0)
        }
        if (distance != null) {
            parcel.writeInt(1)
            parcel.writeFloat(distance)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(label)
        // The boolean is stored as an int, for example true becomes 1, and the reader turns any
        // non-zero value back into true.
        parcel.writeInt(if (followStatus) 1 else 0)
        parcel.writeString(createdAt)
        parcel.writeString(updatedAt)
    }

    // Rebuilds a User by passing each read straight into the constructor, so the argument order
    // itself is the read order.
    class Creator : Parcelable.Creator<User> {
        override fun newArray(size: Int): Array<User?> {
            return arrayOfNulls(size)
        }

        /**
         * The `!!` on the second and fifth reads applies to uid and fullName, the only non-null
         * strings, and throws if a null was written there. For the optional numbers, a flag of 0
         * returns null without reading a value. For example, a null latitude consumes only its
         * flag, so the next int read is longitude's flag.
         */
        override fun createFromParcel(parcel: Parcel): User {
            return User(parcel.readInt(), parcel.readString()!!, parcel.readString(), parcel.readString(),
                    parcel.readString()!!, parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readString(),
                    parcel.readString(), parcel.readInt(), parcel.readInt(), parcel.readInt(),
                    parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(),
                    parcel.readString(), parcel.readInt(), parcel.readInt(), parcel.readInt(),
                    parcel.readInt(), parcel.readInt(), parcel.readInt(),
                    if (parcel.readInt()!=0) parcel.readDouble() else null,
                    if (parcel.readInt()!=0) parcel.readDouble() else null,
                    if (parcel.readInt()!=0) parcel.readFloat() else null,
                    parcel.readString(), parcel.readInt()!=0, parcel.readString(), parcel.readString()
            )
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<User> = Creator()
    }
}
