/*
 * Holds store-wide lists: a one-element blankList and six diamond product ids, each made by
 * joining NativeUtils.getPackage() to a level suffix from lv1 to lv6.
 */
package app.store.config

import mtp.media.karaoke.utils.NativeUtils

object StoreConfig {

    val blankList: List<String> = listOf("")

    /**
     * This is a MutableList held by a singleton object, so a change made by any caller is seen
     * everywhere the list is read.
     */
    val diamondUrls: MutableList<String> = mutableListOf(
        "${NativeUtils.getPackage()}lv1.diamonds",
        "${NativeUtils.getPackage()}lv2.diamonds",
        "${NativeUtils.getPackage()}lv3.diamonds",
        "${NativeUtils.getPackage()}lv4.diamonds",
        "${NativeUtils.getPackage()}lv5.diamonds",
        "${NativeUtils.getPackage()}lv6.diamonds",
    )

}
