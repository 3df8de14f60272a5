/*
 * Holds a gift record, with Gson annotations mapping its timestamp keys, and makes it Parcelable.
 * writeToParcel and createFromParcel handle its eight fields in declaration order, and all four
 * strings are non-null.
 */
package mtp.media.karaoke.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Gift(
        var id: Int,
        var name: String,
        var image: String,
        var amount: Int,
        var type: Int,
        var exp: Int,
        @SerializedName("created_at") var createdAt: String,
        @SerializedName("updated_at") var updatedAt: String
) : Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order is int, two strings, three ints, then two strings; createFromParcel reads back the
     * same sequence.
     */
    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(image)
        parcel.writeInt(amount)
        parcel.writeInt(type)
        parcel.writeInt(exp)
        parcel.writeString(createdAt)
        parcel.writeString(updatedAt)
    }

    companion object {
        @Suppress("DEPRECATION")
        @JvmField
        val CREATOR: Parcelable.Creator<Gift> = object : Parcelable.Creator<Gift> {
            override fun createFromParcel(parcel: Parcel): Gift {
                // Reads run left to right in argument order. Each !! throws if a string comes back
                // null, which a parcel written by writeToParcel does not produce, because these
                // fields are non-null.
                return Gift(parcel.readInt(), parcel.readString()!!, parcel.readString()!!,
                        parcel.readInt(), parcel.readInt(), parcel.readInt(),
                        parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(i: Int): Array<Gift?> {
                return arrayOfNulls(i)
            }
        }
    }
}
