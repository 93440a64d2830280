/*
 * Stand-in for the game's native library (the cocos2d-x C++ side, not in this code). It implements
 * AppActivity's native callbacks and logs each call, with its argument, through android.util.Log
 * under the tag "native", so that a run or a test sees the reward arrive.
 */
#include <jni.h>
#include <stdio.h>

static void logLine(JNIEnv *env, const char *line) {
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, info, (*env)->NewStringUTF(env, "native"),
                                (*env)->NewStringUTF(env, line));
}

JNIEXPORT void JNICALL Java_org_cocos2dx_cpp_AppActivity_nativeUnityAdsComplete(JNIEnv *env, jobject activity) {
    logLine(env, "nativeUnityAdsComplete");
}

JNIEXPORT void JNICALL Java_org_cocos2dx_cpp_AppActivity_nativeTapjoyAdsComplete(JNIEnv *env, jobject activity, jint amount) {
    char line[48];
    snprintf(line, sizeof line, "nativeTapjoyAdsComplete %d", (int) amount);
    logLine(env, line);
}
