/*
 * Makes a key and value string pair Parcelable by writing the key and then the value. Reading back
 * depends on that same order.
 */
package mtp.media.karaoke.data.model

import android.os.Parcel
import android.os.Parcelable

data class Background(
    var key: String,
    var value: String,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.key)
        parcel.writeString(this.value)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Background> {
        override fun createFromParcel(parcel: Parcel): Background {
            // Reads the two strings in the order they were written. The non-null String fields
            // mean a null never reaches the parcel.
            return Background(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Background?> {
            return arrayOfNulls(size)
        }
    }
}
