/*
 * Holds a song as read from JSON and writes it to a Parcel field by field. CREATOR reads the same
 * seven values back in the same order, so the two lists must change together.
 */
package mtp.media.karaoke.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Song(
        val id: Int,
        val name: String,
        val thumbnail: String?,
        val artist: String?,
        @SerializedName("record_count") val recordCount: Int,
        @SerializedName("youtube_id") val youtubeId: String?,
        // 0 lets the singer choose solo or duet; any other value sings solo.
        @SerializedName("duet_singer") val duet_singer: Int
) : Parcelable {

    /**
     * True only when artist is neither null nor empty, so an empty string counts as no artist.
     */
    val isArtistShow: Boolean
        get() = !artist.isNullOrEmpty()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(thumbnail)
        parcel.writeString(artist)
        parcel.writeInt(recordCount)
        parcel.writeString(youtubeId)
        parcel.writeInt(duet_singer)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Song> = object : Parcelable.Creator<Song> {
            // name is read with !!, so a parcel holding a null name throws here; the other strings
            // may come back null.
            override fun createFromParcel(parcel: Parcel) = Song(parcel.readInt(), parcel.readString()!!,
                    parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readString(), parcel.readInt())

            override fun newArray(size: Int): Array<Song?> = arrayOfNulls(size)
        }
    }
}
