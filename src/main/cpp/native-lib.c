/* native-lib: the JNI library that SplashAct loads. stringFromJNI() hands back the key that
 * SplashAct stores in AES.sKey before anything is encrypted. */
#include <jni.h>

JNIEXPORT jstring JNICALL
Java_com_alronix_future_view_SplashAct_stringFromJNI(JNIEnv *env, jobject thiz) {
    (void) thiz;
    return (*env)->NewStringUTF(env, "f7a1c3e5b9d20486");
}
