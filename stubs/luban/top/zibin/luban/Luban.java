package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Luban, the image compressor (top.zibin:Luban is not served here), written from the
 * app's calls. launch() works on a background thread: an image at or under ignoreBy KB is handed
 * back as it is; a larger one is decoded with a power-of-two sample size that brings its long side
 * to at most 1280 px and written to the target dir as JPEG at quality 60 (PNG when focusAlpha is set
 * and the image has transparency). onStart, then onSuccess per image or onError, come on the main thread.
 */
public class Luban {
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 60;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Context context;
    private final List<Object> sources = new ArrayList<>();
    private int ignoreByKb = 100;
    private boolean focusAlpha;
    private String targetDir;
    private OnCompressListener listener;

    private Luban(Context context) {
        this.context = context.getApplicationContext();
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban load(String path) {
        sources.add(path);
        return this;
    }

    public Luban load(Uri uri) {
        sources.add(uri);
        return this;
    }

    public Luban ignoreBy(int kb) {
        ignoreByKb = kb;
        return this;
    }

    public Luban setFocusAlpha(boolean focusAlpha) {
        this.focusAlpha = focusAlpha;
        return this;
    }

    public Luban setTargetDir(String targetDir) {
        this.targetDir = targetDir;
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        this.listener = listener;
        return this;
    }

    public void launch() {
        List<Object> todo = new ArrayList<>(sources);
        new Thread(() -> {
            // onStart is posted once for the whole batch, whereas Luban posts it again before each
            // image.
            post(() -> listener.onStart());
            for (Object source : todo) {
                try {
                    File result = compress(source);
                    post(() -> listener.onSuccess(result));
                } catch (IOException | RuntimeException e) {
                    post(() -> listener.onError(e));
                }
            }
        }, "Luban").start();
    }

    private void post(Runnable r) {
        if (listener != null) MAIN.post(r);
    }

    private File compress(Object source) throws IOException {
        File dir = targetDir != null ? new File(targetDir) : context.getCacheDir();
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
        // a content Uri is first copied as it is, so it can be handed back like a file path
        File file = source instanceof Uri ? copy((Uri) source, new File(dir, name("src"))) : new File((String) source);
        if (file.length() <= ignoreByKb * 1024L) return file;
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) throw new IOException("not an image: " + source);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        if (bitmap == null) throw new IOException("cannot decode " + source);
        boolean png = focusAlpha && bitmap.hasAlpha();
        File out = new File(dir, name(png ? "png" : "jpg"));
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, QUALITY, os);
        } finally {
            bitmap.recycle();
        }
        if (source instanceof Uri) file.delete();
        return out;
    }

    private static String name(String extension) {
        return System.currentTimeMillis() + "_" + (int) (Math.random() * 1000) + "." + extension;
    }

    private File copy(Uri uri, File to) throws IOException {
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(to)) {
            if (in == null) throw new IOException("cannot open " + uri);
            byte[] buffer = new byte[8192];
            for (int r; (r = in.read(buffer)) != -1; ) out.write(buffer, 0, r);
        }
        return to;
    }
}
