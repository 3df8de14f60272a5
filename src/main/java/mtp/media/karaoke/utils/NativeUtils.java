/*
 * Loads the native library AudioEngine when the class is initialised and exposes two native
 * methods that return strings.
 */
package mtp.media.karaoke.utils;

public class NativeUtils {

  static {
    System.loadLibrary("AudioEngine");
  }

  public static native String getAppKey();

  public static native String getPackage();
}
