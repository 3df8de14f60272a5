/*
 * Holds an explore entry made of an id, a name and two int codes, and makes it Parcelable. It
 * writes the fields in declaration order and reads them back in that same order.
 */
package mtp.media.karaoke.data.model

import android.os.Parcel
import android.os.Parcelable

data class Explore (
        var id: Int,
        var name: String,
        var type: Int,
        var layout_type: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeInt(type)
        parcel.writeInt(layout_type)
    }

    companion object {
        @Suppress("DEPRECATION")
        @JvmField
        val CREATOR: Parcelable.Creator<Explore> = object : Parcelable.Creator<Explore> {
            override fun createFromParcel(parcel: Parcel): Explore {
                // Kotlin evaluates arguments left to right, so these reads consume id, name, type
                // and layout_type in write order. Swapping two Int reads would silently exchange
                // values.
                return Explore(parcel.readInt(), parcel.readString()!!, parcel.readInt(), parcel.readInt())
            }

            override fun newArray(i: Int): Array<Explore?> {
                return arrayOfNulls(i)
            }
        }
    }
}
