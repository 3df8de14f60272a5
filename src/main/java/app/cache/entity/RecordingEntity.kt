/*
 * Describes a row of the recordings table and writes its Parcelable form by hand, so a whole row,
 * generated id included, can be passed between Android components. writeToParcel and
 * createFromParcel form one wire layout in declaration order. The nullable id, duration, effect
 * and useHeadphone carry a presence flag, and nullable strings rely on writeString's own null
 * marker. The creator passes values to the constructor by position, so parameter order, write
 * order and read order must change together.
 */
package app.cache.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Each user can have at most one row per song and url. SQLite treats NULLs as distinct in unique
 * indexes, so rows whose url is null never collide.
 */
@Entity(
    tableName = "recordings",
    indices = [Index(value = ["userId", "songId", "url"], unique = true)]
)
/**
 * Parameters with defaults can be left out when a row is built; name, userId, songId, duetId,
 * thumbnail, type, createdAt and updatedAt must always be given.
 */
data class RecordingEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long? = null,

    @ColumnInfo(name = "name")
    var name: String,

    @ColumnInfo(name = "userId")
    var userId: Int,

    @ColumnInfo(name = "songId")
    var songId: Int,

    @ColumnInfo(name = "duetId")
    var duetId: Int,

    @ColumnInfo(name = "message")
    var message: String? = null,

    @ColumnInfo(name = "thumbnail")
    var thumbnail: String,

    @ColumnInfo(name = "url")
    var url: String? = null,

    @ColumnInfo(name = "type")
    var type: Int,

    @ColumnInfo(name = "imageIds")
    var imageIds: String? = null,

    @ColumnInfo(name = "images")
    var images: String? = null,

    @ColumnInfo(name = "duration")
    var duration: Int? = 0,

    @ColumnInfo(name = "effect")
    var effect: Int? = 0,

    @ColumnInfo(name = "tone")
    var tone: Int = 0,

    @ColumnInfo(name = "rhythm")
    var rhythm: Int = 0,

    @ColumnInfo(name = "effectCustom")
    var effectCustom: String? = null,

    @ColumnInfo(name = "useHeadphone")
    var useHeadphone: Boolean? = false,

    @ColumnInfo(name = "filename")
    var filename: String? = null,

    @ColumnInfo(name = "folderName")
    var folderName: String? = null,

    @ColumnInfo(name = "segments")
    var segments: String? = null,

    @ColumnInfo(name = "format")
    var format: Int = 0,

    @ColumnInfo(name = "videoRatio")
    var videoRatio: Int = 0,

    @ColumnInfo(name = "createdAt")
    var createdAt: String,

    @ColumnInfo(name = "updatedAt")
    var updatedAt: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable values are preceded by a presence flag (1 = present, 0 = null)
        if (id != null) {
            parcel.writeInt(1)
            parcel.writeLong(id)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(name)
        parcel.writeInt(userId)
        parcel.writeInt(songId)
        parcel.writeInt(duetId)
        parcel.writeString(message)
        parcel.writeString(thumbnail)
        parcel.writeString(url)
        parcel.writeInt(type)
        parcel.writeString(imageIds)
        parcel.writeString(images)
        // Copied to a local val because a var property cannot be smart-cast to Int after the null
        // check. For example, a duration of 42 is written as 1 then 42, and null as a single 0.
        val duration = this.duration
        if (duration != null) {
            parcel.writeInt(1)
            parcel.writeInt(duration)
        } else {
            parcel.writeInt(0)
        }
        val effect = this.effect
        if (effect != null) {
            parcel.writeInt(1)
            parcel.writeInt(effect)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(tone)
        parcel.writeInt(rhythm)
        parcel.writeString(effectCustom)
        // A present value takes two ints, the flag 1 and then 1 or 0; null takes a single 0. This
        // keeps true, false and null apart.
        val useHeadphone = this.useHeadphone
        if (useHeadphone != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (useHeadphone) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(filename)
        parcel.writeString(folderName)
        parcel.writeString(segments)
        parcel.writeInt(format)
        parcel.writeInt(videoRatio)
        parcel.writeString(createdAt)
        parcel.writeString(updatedAt)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RecordingEntity> {
        /**
         * The !! reads for name, thumbnail, createdAt and updatedAt throw if those slots hold
         * null, which writeToParcel never writes.
         */
        override fun createFromParcel(parcel: Parcel): RecordingEntity {
            // Reading any field out of order, or skipping a flag, shifts every later read and puts
            // wrong values into the fields after it.
            return RecordingEntity(
                if (parcel.readInt() != 0) parcel.readLong() else null,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<RecordingEntity?> {
            return arrayOfNulls(size)
        }
    }
}
