/*
 * Holds one duet record, with Gson annotations mapping snake_case JSON keys onto its fields, and
 * flattens it into an Android Parcel so it can be passed between components. writeToParcel and
 * CREATOR.createFromParcel must walk the fields in exactly the same order, because a Parcel is
 * read back positionally. Each nullable nested value is preceded by an int flag: 1 is written when
 * the value is present, and any nonzero flag is read as present. Nested User, Recording and
 * DuetSegment data is written by their own writeToParcel and read by their CREATOR, so each pair
 * must stay matched.
 */
package mtp.media.karaoke.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Duet (
        var id: Int,
        @SerializedName("song_id") var songId: Int,
        @SerializedName("user_id") var userId: Int,
        @SerializedName("recording_id") var recordingId: Int,

        var user: User?,
        var recording: Recording?,
        var segments: ArrayList<DuetSegment>?,
        @SerializedName("join_count") var joinCount: Int,

        @SerializedName("created_at") var createdAt: String?,
        @SerializedName("updated_at") var updatedAt: String?
) : Parcelable {
    /**
     * Zero declares that the flattened form carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeInt(id)
        parcel.writeInt(songId)
        parcel.writeInt(userId)
        parcel.writeInt(recordingId)

        // Without this flag the reader could not tell whether nested User data follows, and every
        // later read would be misaligned.
        if (user != null) {
            parcel.writeInt(1)
            (user as User).writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }

        if (recording != null) {
            parcel.writeInt(1)
            (recording as Recording).writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }

        // The list is written as flag, count, then each segment in order; for example, two
        // segments give 1, 2, then two DuetSegment records.
        if (segments != null) {
            parcel.writeInt(1)
            val mSize = (segments as ArrayList<DuetSegment>).size
            parcel.writeInt(mSize)
            for (temp in segments as ArrayList<DuetSegment>)
                temp.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }

        parcel.writeInt(joinCount)
        // writeString accepts null, so the nullable timestamps round-trip as null.
        parcel.writeString(createdAt)
        parcel.writeString(updatedAt)
    }

    companion object {
        @Suppress("DEPRECATION")
        @JvmField
        val CREATOR: Parcelable.Creator<Duet> = object : Parcelable.Creator<Duet> {
            override fun createFromParcel(parcel: Parcel): Duet {
                val id = parcel.readInt()
                val songId = parcel.readInt()
                val userId = parcel.readInt()
                val recordingId = parcel.readInt()

                var user: User? = null
                if (parcel.readInt() != 0)
                    user = User.CREATOR.createFromParcel(parcel)

                var recording: Recording? = null
                if (parcel.readInt() != 0)
                    recording = Recording.CREATOR.createFromParcel(parcel)

                var segments: ArrayList<DuetSegment>? = null
                // A zero flag leaves segments null, which stays distinct from an empty list.
                if (parcel.readInt() != 0) {
                    val mSize = parcel.readInt()
                    segments = ArrayList(mSize)
                    // With mSize 0 the range 0..-1 is empty, so the result is an empty, non-null
                    // list.
                    for (p in 0..(mSize - 1))
                        segments.add(DuetSegment.CREATOR.createFromParcel(parcel))
                }

                val joinCount = parcel.readInt()
                val at: String? = parcel.readString()
                val up: String? = parcel.readString()

                // The positional constructor arguments must follow the declared parameter order,
                // since several neighbouring values share the Int or String? type.
                return Duet(id, songId, userId, recordingId, user, recording, segments, joinCount, at, up)
            }

            override fun newArray(i: Int): Array<Duet?> {
                return arrayOfNulls(i)
            }
        }
    }
}
