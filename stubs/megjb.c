/*
 * Stand-in for the game's native library megjb, a game engine that is not rebuilt here. It holds
 * only JniCallback's natives, and each logs what reached the game through android.util.Log with
 * tag "megjb".
 */
#include <jni.h>
#include <stdio.h>

static void logLine(JNIEnv *env, const char *line)
{
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	jstring tag = (*env)->NewStringUTF(env, "megjb");
	jstring msg = (*env)->NewStringUTF(env, line);
	(*env)->CallStaticIntMethod(env, log, i, tag, msg);
	(*env)->DeleteLocalRef(env, msg);
	(*env)->DeleteLocalRef(env, tag);
	(*env)->DeleteLocalRef(env, log);
}

/* Copies a Java string into buf; a null one becomes "null". */
static const char *text(JNIEnv *env, jstring str, char *buf, size_t size)
{
	if (str == NULL) {
		snprintf(buf, size, "null");
	} else {
		const char *chars = (*env)->GetStringUTFChars(env, str, NULL);
		snprintf(buf, size, "%s", chars);
		(*env)->ReleaseStringUTFChars(env, str, chars);
	}
	return buf;
}

JNIEXPORT void JNICALL Java_com_dratevio_payPlatform_JniCallback_payResult(JNIEnv *env, jclass cls,
		jint nRes, jstring billingIndex, jstring strMsg)
{
	char index[256], msg[256], line[600];
	snprintf(line, sizeof line, "payResult %d %s %s", (int) nRes,
			text(env, billingIndex, index, sizeof index), text(env, strMsg, msg, sizeof msg));
	logLine(env, line);
}

JNIEXPORT void JNICALL Java_com_dratevio_payPlatform_JniCallback_payInitResult(JNIEnv *env, jclass cls,
		jint nRes)
{
	char line[64];
	snprintf(line, sizeof line, "payInitResult %d", (int) nRes);
	logLine(env, line);
}

JNIEXPORT void JNICALL Java_com_dratevio_payPlatform_JniCallback_payLoginResult(JNIEnv *env, jclass cls,
		jint nRes, jstring strMsg)
{
	char msg[256], line[320];
	snprintf(line, sizeof line, "payLoginResult %d %s", (int) nRes, text(env, strMsg, msg, sizeof msg));
	logLine(env, line);
}

JNIEXPORT void JNICALL Java_com_dratevio_payPlatform_JniCallback_awordList(JNIEnv *env, jclass cls,
		jobject consumes)
{
	jclass list = (*env)->FindClass(env, "java/util/List");
	jmethodID size = (*env)->GetMethodID(env, list, "size", "()I");
	jmethodID get = (*env)->GetMethodID(env, list, "get", "(I)Ljava/lang/Object;");
	jclass award = (*env)->FindClass(env, "cn/yulefu/billing/bean/AwardBean");
	jmethodID getId = (*env)->GetMethodID(env, award, "getConsumeId", "()I");
	jint count = (*env)->CallIntMethod(env, consumes, size);
	char line[1024];
	int len = snprintf(line, sizeof line, "awordList %d", (int) count);
	for (jint n = 0; n < count && len < (int) sizeof line - 16; ++n) {
		jobject item = (*env)->CallObjectMethod(env, consumes, get, n);
		len += snprintf(line + len, sizeof line - len, " %d", (int) (*env)->CallIntMethod(env, item, getId));
		(*env)->DeleteLocalRef(env, item);
	}
	logLine(env, line);
}

JNIEXPORT void JNICALL Java_com_dratevio_payPlatform_JniCallback_exitConfirm(JNIEnv *env, jclass cls)
{
	logLine(env, "exitConfirm");
}
