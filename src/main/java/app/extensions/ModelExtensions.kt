package app.extensions

import com.google.gson.Gson

/** Reads this JSON text as a T; null text gives null. */
inline fun <reified T> String?.toModel(): T? = this?.let { Gson().fromJson(it, T::class.java) }
