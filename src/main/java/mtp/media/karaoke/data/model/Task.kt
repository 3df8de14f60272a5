/*
 * Task holds one task record: its goal, single coin, exp and diamond rewards, optional lists of
 * rewards, an optional TaskLog and a finished count, with Gson mapping the snake_case JSON keys.
 * It moves across a Parcel by a fixed field order: writeToParcel writes the fields and
 * Creator.createFromParcel reads them back in the same order, so any change to one must be made to
 * the other. Each nullable list and the log are preceded by a 1 or 0 presence flag, and each list
 * also by its length. checkLogStatus turns the log status and the progress toward the goal into a
 * small state code.
 */
package mtp.media.karaoke.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Task(
  var id        : Int,
  var name      : String,
  var type      : Int,
  var goal      : Int,
  var coin      : Int,
  var exp       : Int,
  var diamond   : Int,
  var coins     : ArrayList<Int>?,
  var exps      : ArrayList<Int>?,
  var diamonds  : ArrayList<Int>?,
  var log       : TaskLog?,
  @SerializedName("finished_count")
  var finishedCount: Int,
  @SerializedName("created_at")
  var createdAt: String?,
  @SerializedName("updated_at")
  var updatedAt: String?
) : Parcelable {

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Task> = Creator()
    }

    class Creator : Parcelable.Creator<Task> {

        override fun createFromParcel(source: Parcel): Task {
            val id        = source.readInt()
            val name      = source.readString()!!
            val type      = source.readInt()
            val goal      = source.readInt()
            val coin      = source.readInt()
            val exp       = source.readInt()
            val diamond   = source.readInt()
            // A nonzero flag means a length and then that many ints follow, so the list [5, 10]
            // arrives as 1, 2, 5, 10, while a flag of 0 yields null.
            val coins     : ArrayList<Int>? = if (source.readInt() != 0) {
                var goalsSize   = source.readInt()
                val goals       = ArrayList<Int>(goalsSize)
                // Counting down to exactly zero depends on the length being the nonnegative size
                // that writeToParcel wrote.
                while (goalsSize != 0) {
                    goals.add(source.readInt())
                    goalsSize--
                }
                goals
            } else null

            val exps      : ArrayList<Int>? = if (source.readInt() != 0) {
                var goalsSize   = source.readInt()
                val goals       = ArrayList<Int>(goalsSize)
                while (goalsSize != 0) {
                    goals.add(source.readInt())
                    goalsSize--
                }
                goals
            } else null

            val diamonds  : ArrayList<Int>?  = if (source.readInt() != 0) {
                var goalsSize   = source.readInt()
                val goals       = ArrayList<Int>(goalsSize)
                while (goalsSize != 0) {
                    goals.add(source.readInt())
                    goalsSize--
                }
                goals
            } else null
            // The log's fields sit inline after its flag with no length prefix, so TaskLog's
            // reader has to consume exactly what TaskLog.writeToParcel wrote.
            val log       = if (source.readInt() != 0) TaskLog.CREATOR.createFromParcel(source) else null
            val finishedCount = source.readInt()
            val createdAt = source.readString()
            val updatedAt = source.readString()
            return Task(id, name, type, goal, coin, exp, diamond, coins, exps, diamonds, log, finishedCount, createdAt, updatedAt)
        }

        override fun newArray(size: Int): Array<Task?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeInt(type)
        dest.writeInt(goal)
        dest.writeInt(coin)
        dest.writeInt(exp)
        dest.writeInt(diamond)

        // A null list is written as a single 0 and an empty list as 1 then 0, so the reader gets
        // back null and empty as different values.
        if (coins != null) {
            dest.writeInt(1)
            dest.writeInt(coins?.size ?: 0)
            coins?.map { dest.writeInt(it) }
        }
        else dest.writeInt(0)

        if (exps != null) {
            dest.writeInt(1)
            dest.writeInt(exps?.size ?: 0)
            exps?.map { dest.writeInt(it) }
        }
        else dest.writeInt(0)

        if (diamonds != null) {
            dest.writeInt(1)
            dest.writeInt(diamonds?.size ?: 0)
            diamonds?.map { dest.writeInt(it) }
        }
        else dest.writeInt(0)

        if (log != null) {
            dest.writeInt(1)
            // The log is written inline in this same parcel, and its layout must match what
            // TaskLog.CREATOR reads at the matching point in createFromParcel.
            log?.writeToParcel(dest, 0)
        }
        else dest.writeInt(0)

        dest.writeInt(finishedCount)
        dest.writeString(createdAt)
        dest.writeString(updatedAt)
    }

    /** Maps the log status and the progress towards the goal to a state code. */
    fun checkLogStatus():Int = when (log?.status) {
        0    -> 2
        // With status 1 and goal 3, a finishedCount of 3 gives 3 and a finishedCount of 2 gives 4,
        // while status 0 gives 2 and no log or any other status gives 1.
        1    -> if (finishedCount >= goal) 3 else 4
        else -> 1
    }

}
