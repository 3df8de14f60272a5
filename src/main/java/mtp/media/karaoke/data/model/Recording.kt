/*
 * Recording holds one recording as Gson maps it from JSON and carries it between Android
 * components as a Parcelable. The private Parcel constructor reads values in exactly the order
 * writeToParcel writes them. Each nullable number, Boolean, list or nested object is preceded by a
 * 1/0 presence flag, while nullable strings rely on writeString and readString. CREATOR is the
 * entry point the framework calls to rebuild it. getPostDate builds a display line from createdAt
 * and the attached user's distance.
 */
package mtp.media.karaoke.data.model

import android.os.Parcel
import android.os.Parcelable
import app.core.attr.helper.common.utils.FormatUtils
import app.core.attr.measure.DistanceUnits
import app.core.attr.measure.Measure
import com.google.gson.annotations.SerializedName

/**
 * Gson matches snake_case JSON keys to these properties through SerializedName. Properties without
 * that annotation use their own names as keys.
 */
data class Recording(
    val id: Int,
    var name: String,
    @SerializedName("user_id") var userId: Int,
    @SerializedName("song_id") var songId: Int,
    @SerializedName("duet_id") var duetId: Int,
    var message: String? = null,
    var slug: String,
    var thumbnail: String,
    var url: String,
    var type: Int,
    @SerializedName("image_ids") var imageIds: String? = null,
    @SerializedName("share_url") var shareUrl: String,
    @SerializedName("play_count") var playCount: Int,
    @SerializedName("like_count") var likeCount: Int,
    @SerializedName("comment_count") var commentCount: Int,
    @SerializedName("share_count") var shareCount: Int,
    @SerializedName("gift_count") var giftCount: Int,
    @SerializedName("duet_count") var duetCount: Int,
    @SerializedName("star_count") var starCount: Int? = 0,
    var privacy: Int,
    var pin: Int,
    var duration: Int? = 0,
    var effect: Int? = 0,
    @SerializedName("effect_custom") var effectCustom: String? = null,
    @SerializedName("use_headphone") var useHeadphone: Boolean? = false,
    var status: Int,
    @SerializedName("like_status") var likeStatus: Boolean,
    var images: ArrayList<Image>? = null,
    var user: User? = null,
    var duet: Duet? = null,
    var song: Song? = null,
    var format: Int = 0,
    @SerializedName("video_ratio") var videoRatio: Int = 0,
    @SerializedName("url_video_resize") var urlVideoResize: String? = null,
    @SerializedName("created_at") var createdAt: String,
    @SerializedName("updated_at") var updatedAt: String
) : Parcelable {

    // Any change to the field order here must be made in writeToParcel too, or every later read
    // shifts onto the wrong value. For a flagged Int, the value is read only when the flag is
    // nonzero. For example, starCount written as 1 then 5 comes back as 5, and written as a single
    // 0 it comes back as null. The "as String" casts depend on those properties being non-null
    // when they were written.
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString() as String,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString() as String,
        parcel.readString() as String,
        parcel.readString() as String,
        parcel.readInt(),
        parcel.readString(),
        parcel.readString() as String,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readInt(),
        parcel.readInt(),
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
        parcel.readInt(),
        parcel.readInt() != 0,
        if (parcel.readInt() != 0) {
            // images are written as a count followed by each image, without per-item markers
            val size = parcel.readInt()
            // Size is used as the initial capacity. Repeat then reads exactly size images, which
            // leaves the parcel positioned at the user presence flag.
            ArrayList<Image>(size).apply {
                repeat(size) {
                    // Each image is rebuilt by Image's own CREATOR, matching the per-item
                    // writeToParcel call below.
                    add(Image.CREATOR.createFromParcel(parcel))
                }
            }
        } else null,
        if (parcel.readInt() != 0) User.CREATOR.createFromParcel(parcel) else null,
        if (parcel.readInt() != 0) Duet.CREATOR.createFromParcel(parcel) else null,
        if (parcel.readInt() != 0) Song.CREATOR.createFromParcel(parcel) else null,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString() as String,
        parcel.readString() as String
    ) {
    }

    // Booleans are stored as Ints with 1 for true and 0 for false, because the constructor decodes
    // them with "!= 0".
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeInt(userId)
        parcel.writeInt(songId)
        parcel.writeInt(duetId)
        parcel.writeString(message)
        parcel.writeString(slug)
        parcel.writeString(thumbnail)
        parcel.writeString(url)
        parcel.writeInt(type)
        parcel.writeString(imageIds)
        parcel.writeString(shareUrl)
        parcel.writeInt(playCount)
        parcel.writeInt(likeCount)
        parcel.writeInt(commentCount)
        parcel.writeInt(shareCount)
        parcel.writeInt(giftCount)
        parcel.writeInt(duetCount)
        // The presence convention is 1 followed by the value, or a lone 0 for null. This keeps the
        // reader's position in step in both cases.
        if (starCount != null) {
            parcel.writeInt(1)
            parcel.writeInt(starCount!!)
        } else parcel.writeInt(0)
        parcel.writeInt(privacy)
        parcel.writeInt(pin)
        if (duration != null) {
            parcel.writeInt(1)
            parcel.writeInt(duration!!)
        } else parcel.writeInt(0)
        if (effect != null) {
            parcel.writeInt(1)
            parcel.writeInt(effect!!)
        } else parcel.writeInt(0)
        parcel.writeString(effectCustom)
        // Two Ints are written here, a presence flag and then a 1/0 value, so null, false and true
        // all read back distinctly.
        if (useHeadphone != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (useHeadphone!!) 1 else 0)
        } else parcel.writeInt(0)
        parcel.writeInt(status)
        parcel.writeInt(if (likeStatus) 1 else 0)
        if (images != null) {
            parcel.writeInt(1)
            // The count follows the presence flag. An empty list writes 1 then 0 and reads back as
            // an empty list, not null.
            parcel.writeInt(images!!.size)
            images!!.forEach {
                it.writeToParcel(parcel, 0)
            }
        } else parcel.writeInt(0)

        // Nested objects serialize themselves into the same parcel. Their layout must match what
        // User.CREATOR reads.
        if (user != null) {
            parcel.writeInt(1)
            user!!.writeToParcel(parcel, 0)
        } else parcel.writeInt(0)

        if (duet != null) {
            parcel.writeInt(1)
            duet!!.writeToParcel(parcel, 0)
        } else parcel.writeInt(0)

        if (song != null) {
            parcel.writeInt(1)
            song!!.writeToParcel(parcel, 0)
        } else parcel.writeInt(0)

        // format and videoRatio are non-null, so they are written without a flag.
        parcel.writeInt(format)
        parcel.writeInt(videoRatio)
        parcel.writeString(urlVideoResize)
        parcel.writeString(createdAt)
        parcel.writeString(updatedAt)
    }

    // Returning 0 declares that the parcel carries no special objects such as file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Recording> {
        override fun createFromParcel(parcel: Parcel): Recording {
            return Recording(parcel)
        }

        override fun newArray(size: Int): Array<Recording?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Android Parcelable
         * runtime looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Recording> = Creator()
    }

    // Parses createdAt with the given pattern. If parsing returns null, the time-ago text is
    // empty.
    fun getPostDate(): String {
        val date = FormatUtils.parseDate(createdAt, "yyyy-MM-dd HH:mm:ss")
        var postDate = (if (date != null) FormatUtils.getTimeAgo(date) else null)?.toString() ?: ""
        val distance = user?.distance?.toFloat()
        if (distance != null && distance > 0) {
            // Distances below 1 are converted to metres through the two units' ratios; 1 and above
            // are shown in kilometres unchanged. In both cases a separator character comes first.
            postDate += if (distance < 1) {
                // distances under one kilometre are shown in metres
                val kilometers = Measure(distance.toDouble(), DistanceUnits.kilometers)
                val meters = DistanceUnits.meters
                " \u16eb " + FormatUtils.formatFloat(
                    Measure(kilometers.value * kilometers.unit.ratio / meters.ratio, meters).value.toFloat()
                ) + " m"
            } else {
                " \u16eb " + FormatUtils.formatFloat(distance) + " km"
            }
        }
        // If no date parses and there is no positive distance, the result is an empty string. If
        // only a distance exists, the result starts with the separator.
        return postDate
    }
}
