/*
 * Makes a record of five integers (day, coins, exps, diamonds and status) Parcelable. A parcel
 * stores the values by position only, without names, so writeToParcel and createFromParcel must
 * keep the same field order.
 */
package mtp.media.karaoke.data.model

import android.os.Parcel
import android.os.Parcelable

data class CheckInMode(
    var day: Int,
    var coins: Int,
    var exps: Int,
    var diamonds: Int,
    var status: Int,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(this.day)
        parcel.writeInt(this.coins)
        parcel.writeInt(this.exps)
        parcel.writeInt(this.diamonds)
        parcel.writeInt(this.status)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CheckInMode> {
        override fun createFromParcel(parcel: Parcel): CheckInMode {
            // The reads map to day, coins, exps, diamonds and status in that order. Adding or
            // reordering a field means changing both this call and writeToParcel, or every later
            // value shifts into the wrong field.
            return CheckInMode(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<CheckInMode?> {
            return arrayOfNulls(size)
        }
    }

}
