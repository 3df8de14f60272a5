/*
 * Holds a named segment with two float values, n, s and e. It parcels them as one string followed
 * by two floats, and reads them back in that same order.
 */
package mtp.media.karaoke.data.model

import android.os.Parcel
import android.os.Parcelable

data class DuetSegment(var n: String, var s: Float, var e: Float): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(n)
        parcel.writeFloat(s)
        parcel.writeFloat(e)
    }

    companion object {
        @Suppress("DEPRECATION")
        @JvmField
        val CREATOR: Parcelable.Creator<DuetSegment> = object : Parcelable.Creator<DuetSegment> {
            override fun createFromParcel(parcel: Parcel): DuetSegment {
                // Because n is a non-null String, writeToParcel never writes null here. The !!
                // makes a malformed parcel fail with a NullPointerException.
                val n = parcel.readString()!!
                val s = parcel.readFloat()
                val e = parcel.readFloat()

                return DuetSegment(n, s, e)
            }

            override fun newArray(i: Int): Array<DuetSegment?> {
                return arrayOfNulls(i)
            }
        }
    }
}
