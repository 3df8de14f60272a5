/*
 * Defines the Room row for the keywords table and makes it Parcelable by hand so it can be placed
 * in Bundles or Intents. writeToParcel and createFromParcel share one layout: id behind a presence
 * flag, then name, createdAt and updatedAt, in that order.
 */
package app.cache.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "keywords",
)
data class KeywordEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long? = null,
    @ColumnInfo(name = "name")
    var name: String,
    @ColumnInfo(name = "createdAt")
    var createdAt: Long,
    @ColumnInfo(name = "updatedAt")
    var updatedAt: Long,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null id, which lets Room generate one on insert, is written as a lone 0 flag with no
        // long after it, so the reader must check the flag first.
        if (id != null) {
            parcel.writeInt(1)
            parcel.writeLong(id)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(name)
        parcel.writeLong(createdAt)
        parcel.writeLong(updatedAt)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<KeywordEntity> {
        override fun createFromParcel(parcel: Parcel): KeywordEntity {
            // readString()!! throws if the name slot holds null, which writeToParcel never writes
            // because name is non-null.
            return KeywordEntity(
                if (parcel.readInt() != 0) parcel.readLong() else null,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<KeywordEntity?> {
            return arrayOfNulls(size)
        }
    }
}
