/* Native part of AppUtils: server URLs (string resources server_0..server_2) and the requests built on them. */
#include <jni.h>
#include <stdio.h>

#define CK if ((*env)->ExceptionCheck(env)) return NULL

static jobject call(JNIEnv *env, jobject obj, const char *name, const char *sig) {
    jclass c = (*env)->GetObjectClass(env, obj);
    jobject r = (*env)->CallObjectMethod(env, obj, (*env)->GetMethodID(env, c, name, sig));
    (*env)->DeleteLocalRef(env, c);
    return r;
}

static jstring concat(JNIEnv *env, jstring a, jstring b) {
    jclass sc = (*env)->GetObjectClass(env, a);
    return (*env)->CallObjectMethod(env, a, (*env)->GetMethodID(env, sc, "concat", "(Ljava/lang/String;)Ljava/lang/String;"), b);
}

/* base URL of server idx, from the string resource "server_<idx>", followed by url */
static jstring p(JNIEnv *env, jobject ctx, jstring url, jint idx) {
    char name[32];
    snprintf(name, sizeof name, "server_%d", (int) idx);
    jobject res = call(env, ctx, "getResources", "()Landroid/content/res/Resources;"); CK;
    jobject pkg = call(env, ctx, "getPackageName", "()Ljava/lang/String;"); CK;
    jclass rc = (*env)->GetObjectClass(env, res);
    jint id = (*env)->CallIntMethod(env, res, (*env)->GetMethodID(env, rc, "getIdentifier",
            "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)I"),
            (*env)->NewStringUTF(env, name), (*env)->NewStringUTF(env, "string"), pkg); CK;
    jclass cc = (*env)->GetObjectClass(env, ctx);
    jobject base = (*env)->CallObjectMethod(env, ctx, (*env)->GetMethodID(env, cc, "getString", "(I)Ljava/lang/String;"), id); CK;
    return concat(env, base, url);
}

static jobject parseUri(JNIEnv *env, jstring s) {
    jclass uc = (*env)->FindClass(env, "android/net/Uri"); CK;
    return (*env)->CallStaticObjectMethod(env, uc, (*env)->GetStaticMethodID(env, uc, "parse", "(Ljava/lang/String;)Landroid/net/Uri;"), s);
}

/* view.<name>(Uri.parse(p(...))); returns the URL */
static jstring setUri(JNIEnv *env, jobject ctx, jobject view, jstring url, jint idx, const char *name) {
    jstring s = p(env, ctx, url, idx); CK;
    jobject uri = parseUri(env, s); CK;
    jclass vc = (*env)->GetObjectClass(env, view);
    (*env)->CallVoidMethod(env, view, (*env)->GetMethodID(env, vc, name, "(Landroid/net/Uri;)V"), uri); CK;
    return s;
}

JNIEXPORT jstring JNICALL Java_com_ellaren_alphahdwall_utils_AppUtils_p(JNIEnv *env, jobject thiz, jobject ctx, jstring url, jint idx) {
    return p(env, ctx, url, idx);
}

JNIEXPORT jstring JNICALL Java_com_ellaren_alphahdwall_utils_AppUtils_connect(JNIEnv *env, jobject thiz, jobject ctx, jobject http, jstring url, jint idx) {
    jstring s = p(env, ctx, url, idx); CK;
    jclass hc = (*env)->GetObjectClass(env, http);
    return (*env)->CallObjectMethod(env, http, (*env)->GetMethodID(env, hc, "get", "(Ljava/lang/String;)Ljava/lang/String;"), s);
}

JNIEXPORT jstring JNICALL Java_com_ellaren_alphahdwall_utils_AppUtils_connectMyAdsIcon(JNIEnv *env, jobject thiz, jobject ctx, jobject view, jstring url, jint idx) {
    return setUri(env, ctx, view, url, idx, "setImageURI");
}

JNIEXPORT jstring JNICALL Java_com_ellaren_alphahdwall_utils_AppUtils_connectWps(JNIEnv *env, jobject thiz, jobject ctx, jobject view, jstring url, jint idx) {
    return setUri(env, ctx, view, url, idx, "setPhotoUri");
}

/* the BaseFragment of the view's activity whose root view holds the view, or NULL */
static jobject findFragment(JNIEnv *env, jobject view) {
    jclass wrapper = (*env)->FindClass(env, "android/content/ContextWrapper"); CK;
    jclass activity = (*env)->FindClass(env, "android/support/v4/app/FragmentActivity"); CK;
    jclass base = (*env)->FindClass(env, "com/ellaren/alphahdwall/fragment/BaseFragment"); CK;
    jclass vclass = (*env)->FindClass(env, "android/view/View"); CK;
    jmethodID getParent = (*env)->GetMethodID(env, vclass, "getParent", "()Landroid/view/ViewParent;");
    jobject ctx = call(env, view, "getContext", "()Landroid/content/Context;"); CK;
    while (ctx != NULL && !(*env)->IsInstanceOf(env, ctx, activity) && (*env)->IsInstanceOf(env, ctx, wrapper)) {
        jobject next = call(env, ctx, "getBaseContext", "()Landroid/content/Context;"); CK;
        (*env)->DeleteLocalRef(env, ctx);
        ctx = next;
    }
    if (ctx == NULL || !(*env)->IsInstanceOf(env, ctx, activity)) return NULL;
    jobject fm = call(env, ctx, "getSupportFragmentManager", "()Landroid/support/v4/app/FragmentManager;"); CK;
    jobject list = call(env, fm, "getFragments", "()Ljava/util/List;"); CK;
    jclass lc = (*env)->GetObjectClass(env, list);
    jint n = (*env)->CallIntMethod(env, list, (*env)->GetMethodID(env, lc, "size", "()I")); CK;
    jmethodID get = (*env)->GetMethodID(env, lc, "get", "(I)Ljava/lang/Object;");
    for (jint i = 0; i < n; i++) {
        jobject f = (*env)->CallObjectMethod(env, list, get, i); CK;
        if (f != NULL && (*env)->IsInstanceOf(env, f, base)) {
            jobject root = call(env, f, "getView", "()Landroid/view/View;"); CK;
            jobject v = (*env)->NewLocalRef(env, view);
            while (root != NULL && v != NULL && (*env)->IsInstanceOf(env, v, vclass)) {
                if ((*env)->IsSameObject(env, v, root)) return f;
                jobject next = (*env)->CallObjectMethod(env, v, getParent); CK;
                (*env)->DeleteLocalRef(env, v);
                v = next;
            }
            if (v != NULL) (*env)->DeleteLocalRef(env, v);
            if (root != NULL) (*env)->DeleteLocalRef(env, root);
        }
        if (f != NULL) (*env)->DeleteLocalRef(env, f);
    }
    return NULL;
}

/* thumbnails have their own folder, thumbs/, under the server's base */
JNIEXPORT jstring JNICALL Java_com_ellaren_alphahdwall_utils_AppUtils_connectThumb(JNIEnv *env, jobject thiz, jobject ctx, jobject view, jstring url, jint idx) {
    jstring thumb = concat(env, (*env)->NewStringUTF(env, "thumbs/"), url); CK;
    jstring s = p(env, ctx, thumb, idx); CK;
    jobject fragment = findFragment(env, view); CK;
    jobject uri = parseUri(env, s); CK;
    jclass vc = (*env)->GetObjectClass(env, view);
    if (fragment == NULL)
        (*env)->CallVoidMethod(env, view, (*env)->GetMethodID(env, vc, "setImageURI", "(Landroid/net/Uri;)V"), uri);
    else
        (*env)->CallVoidMethod(env, view, (*env)->GetMethodID(env, vc, "setPhotoUri",
                "(Landroid/net/Uri;Lcom/ellaren/alphahdwall/fragment/BaseFragment;)V"), uri, fragment);
    CK;
    return s;
}
