/*
 * Maps a row of the sku table, keyed by the sku string, and flattens it into a Parcel one field at
 * a time. The creator reads the strings back in exactly the order they were written, so adding or
 * moving a column means changing both methods together.
 */
package app.cache.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(tableName = "sku", primaryKeys = ["sku"])
data class ProductEntity(
    @ColumnInfo(name = "sku") val sku: String,
    @ColumnInfo(name = "type") val type: String?,
    @ColumnInfo(name = "price") val price: String?,
    @ColumnInfo(name = "title") val title: String?,
    @ColumnInfo(name = "description") val description: String?,
    @ColumnInfo(name = "originalJson") val originalJson: String?,
    @ColumnInfo(name = "canPurchase") val canPurchase: Boolean
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sku)
        parcel.writeString(type)
        parcel.writeString(price)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(originalJson)
        // canPurchase is sent as an int, 1 for true and 0 for false; the reader takes any nonzero
        // value as true.
        parcel.writeInt(if (canPurchase) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProductEntity> {
        override fun createFromParcel(parcel: Parcel): ProductEntity {
            // Only sku is forced non-null on read; the other strings can come back null because
            // writeString accepts null and writes a marker for it.
            return ProductEntity(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ProductEntity?> {
            return arrayOfNulls(size)
        }
    }
}
