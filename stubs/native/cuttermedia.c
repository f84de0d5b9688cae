/*
 * Stand-in for the native library "cuttermedia" (TelmeRix.cuttermedia), an ffmpeg command runner.
 * The real library is not to be had; this one runs the given argument list as a process (argv[0] is
 * "ffmpeg", found on PATH) and returns its exit status.
 */
#include <jni.h>
#include <fcntl.h>
#include <stdlib.h>
#include <string.h>
#include <sys/wait.h>
#include <unistd.h>

JNIEXPORT jint JNICALL Java_com_telmerix_android_manashive_TelmeRix_cuttermedia(JNIEnv *env, jclass cls, jobjectArray args) {
    jsize n = (*env)->GetArrayLength(env, args);
    char **argv = calloc(n + 1, sizeof(char *));
    for (jsize i = 0; i < n; i++) {
        jstring s = (jstring) (*env)->GetObjectArrayElement(env, args, i);
        const char *c = (*env)->GetStringUTFChars(env, s, NULL);
        argv[i] = strdup(c);
        (*env)->ReleaseStringUTFChars(env, s, c);
    }
    int status = -1;
    pid_t pid = fork();
    if (pid == 0) {
        dup2(open("/dev/null", O_RDONLY), 0);
        execvp(argv[0], argv);
        _exit(127);
    }
    if (pid > 0 && waitpid(pid, &status, 0) == pid)
        status = WIFEXITED(status) ? WEXITSTATUS(status) : -1;
    for (jsize i = 0; i < n; i++)
        free(argv[i]);
    free(argv);
    return status;
}
