/*
 * Stand-in for libAudioEngine, the app's native library (NativeUtils). It holds no key of its own:
 * each value comes from a setting, the system property or else the environment variable named below.
 *   getAppKey   audioengine.app_key  / AUDIOENGINE_APP_KEY
 *   getPackage  audioengine.package  / AUDIOENGINE_PACKAGE
 */
#include <jni.h>
#include <stdlib.h>

static jstring setting(JNIEnv *env, const char *property, const char *variable) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = (*env)->GetStaticMethodID(env, system, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
    jstring value = (jstring) (*env)->CallStaticObjectMethod(env, system, get, (*env)->NewStringUTF(env, property));
    if (value != NULL) return value;
    const char *fromEnv = getenv(variable);
    if (fromEnv != NULL) return (*env)->NewStringUTF(env, fromEnv);
    jclass error = (*env)->FindClass(env, "java/lang/IllegalStateException");
    (*env)->ThrowNew(env, error, "libAudioEngine stand-in: set the system property or environment variable for this value");
    return NULL;
}

JNIEXPORT jstring JNICALL Java_mtp_media_karaoke_utils_NativeUtils_getAppKey(JNIEnv *env, jclass cls) {
    return setting(env, "audioengine.app_key", "AUDIOENGINE_APP_KEY");
}

JNIEXPORT jstring JNICALL Java_mtp_media_karaoke_utils_NativeUtils_getPackage(JNIEnv *env, jclass cls) {
    return setting(env, "audioengine.package", "AUDIOENGINE_PACKAGE");
}
