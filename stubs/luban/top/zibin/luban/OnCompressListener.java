package top.zibin.luban;

import java.io.File;

/** Stand-in for Luban's listener (top.zibin:Luban is not served here); called on the main thread. */
public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
