package io.microshow.rxffmpeg;

/** Stand-in for RxFFmpeg's progress item (io.microshow.rxffmpeg is not served here). */
public class RxFFmpegProgress {
    /** Percent done. */
    public int progress;
    /** Time processed so far, in microseconds. */
    public long progressTime;

    public RxFFmpegProgress(int progress, long progressTime) {
        this.progress = progress;
        this.progressTime = progressTime;
    }
}
