/*
 * STAND-IN: a plain local replacement for RxFFmpeg (io.microshow:rxffmpeg, whose native ffmpeg
 * can't load on the JVM): each command is handed to the machine's ffmpeg program (Debian's ffmpeg,
 * on the PATH) on an io thread. Its Flowable emits the progress ffmpeg reports (time done against
 * the input's length), completes when ffmpeg exits with 0 and fails otherwise; exit/onCancel stop
 * the running command.
 */
package io.microshow.rxffmpeg;

import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

public final class RxFFmpegInvoke {
    private static final String TAG = "RxFFmpegInvoke";
    private static final RxFFmpegInvoke INSTANCE = new RxFFmpegInvoke();
    private static final Pattern TIME = Pattern.compile("(?:Duration: |time=)(\\d+):(\\d\\d):(\\d\\d\\.\\d+)");
    private boolean debug;
    private volatile Process running;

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
        return Flowable.<RxFFmpegProgress>create(emitter -> {
            if (debug) Log.d(TAG, "runCommand " + Arrays.toString(command));
            Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
            running = process;
            emitter.setCancellable(process::destroy);
            process.getOutputStream().close();
            StringBuilder output = new StringBuilder();
            long total = 0;
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
                String line;
                // ffmpeg ends its progress lines with \r, so they are read as they come
                while ((line = reader.readLine()) != null) {
                    output.append(line).append('\n');
                    Matcher time = TIME.matcher(line);
                    while (time.find()) {
                        long micros = (long) ((Long.parseLong(time.group(1)) * 3600 + Long.parseLong(time.group(2)) * 60
                                + Double.parseDouble(time.group(3))) * 1_000_000);
                        if (time.group().startsWith("Duration") && total == 0) {
                            total = micros;
                        } else if (!time.group().startsWith("Duration")) {
                            emitter.onNext(new RxFFmpegProgress(total > 0 ? (int) Math.min(100, micros * 100 / total) : 0, micros));
                        }
                    }
                }
            }
            int exit = process.waitFor();
            running = null;
            if (exit == 0) {
                emitter.onComplete();
            } else {
                emitter.tryOnError(new IllegalStateException("ffmpeg exited with " + exit + ": " + output));
            }
        }, BackpressureStrategy.LATEST).subscribeOn(Schedulers.io());
    }

    /** Stops the running command, whose Flowable then fails. */
    public void onCancel() {
        Process process = running;
        if (process != null) process.destroy();
    }

    public void exit() {
        onCancel();
    }

    public void onDestroy() {
        onCancel();
    }
}
