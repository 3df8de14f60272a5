/*
 * TaskLog holds one log entry: a status, a user id, an optional day and a daily task id, with Gson
 * mapping the snake_case JSON keys. It is Parcelable, and writeToParcel and
 * Creator.createFromParcel must keep the same field order. Task writes this record inline inside
 * its own parcel, so changing the order here also changes Task's parcel layout.
 */
package mtp.media.karaoke.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class TaskLog(
  var id          : Int,
  @SerializedName("user_id")
  var userId      : Int,
  var day         : Int?,
  var status      : Int,
  @SerializedName("daily_task_id")
  var dailyTaskId : Int,
  @SerializedName("created_at")
  var createdAt   : String?,
  @SerializedName("updated_at")
  var updatedAt   : String?
) : Parcelable {

    companion object {
        /**
         * Task.createFromParcel calls this creator directly to read an embedded log.
         */
        @JvmField val CREATOR: Parcelable.Creator<TaskLog> = Creator()
    }

    class Creator : Parcelable.Creator<TaskLog> {
        override fun createFromParcel(source: Parcel): TaskLog {
            val id          = source.readInt()
            val user_id     = source.readInt()
            // The day is preceded by a presence flag, so day 4 arrives as 1, 4 and a null day as a
            // single 0.
            val day         = if (source.readInt() != 0) source.readInt() else null
            val status      = source.readInt()
            val dailyTaskId = source.readInt()
            val created_at  = source.readString()
            val updated_at  = source.readString()
            val model       = TaskLog(id, user_id, day, status, dailyTaskId, created_at, updated_at)
            return model
        }
        override fun newArray(size: Int): Array<TaskLog?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeInt(userId)
        // The flag-then-value pair is written here so that createFromParcel can tell a null day
        // apart from a real value.
        if (day != null) { dest.writeInt(1); dest.writeInt(day!!) } else dest.writeInt(0)
        dest.writeInt(status)
        dest.writeInt(dailyTaskId)
        dest.writeString(createdAt)
        dest.writeString(updatedAt)
    }

}
