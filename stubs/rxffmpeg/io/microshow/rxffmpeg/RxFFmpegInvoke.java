package io.microshow.rxffmpeg;

import android.util.Log;

import java.util.Arrays;

import io.reactivex.Flowable;

/**
 * Stand-in for RxFFmpeg (io.microshow:rxffmpeg, native ffmpeg, is not served here, and its native
 * library can't load on the JVM): every command fails through its Flowable with an
 * UnsupportedOperationException, so no command is ever running to cancel or exit.
 */
public final class RxFFmpegInvoke {
    private static final String TAG = "RxFFmpegInvoke";
    private static final RxFFmpegInvoke INSTANCE = new RxFFmpegInvoke();
    private boolean debug;

    private RxFFmpegInvoke() {
    }

    public static RxFFmpegInvoke getInstance() {
        return INSTANCE;
    }

    public RxFFmpegInvoke setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public Flowable<RxFFmpegProgress> runCommandRxJava(String[] command) {
        if (debug) Log.d(TAG, "runCommand " + Arrays.toString(command));
        return Flowable.error(new UnsupportedOperationException("ffmpeg is not available: " + String.join(" ", command)));
    }

    /** Cancels the running command; none ever runs. */
    public void onCancel() {
        if (debug) Log.d(TAG, "onCancel: no command is running");
    }

    public void exit() {
        if (debug) Log.d(TAG, "exit: no command is running");
    }

    public void onDestroy() {
        if (debug) Log.d(TAG, "onDestroy: no command is running");
    }
}
