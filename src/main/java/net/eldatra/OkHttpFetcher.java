/*
 * Glide data fetcher that downloads a GlideUrl through OkHttp and gives Glide the body as an
 * InputStream. loadData copies the URL and headers into an OkHttp request, stores Glide's callback
 * and enqueues the call with this object as the OkHttp callback. onResponse wraps a successful
 * body and passes it on; a failed call or a non-2xx response reports onLoadFailed instead. cleanup
 * closes the stream and body and drops the callback, while cancel aborts the in-flight call.
 */
package net.eldatra;

import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.util.ContentLengthInputStream;
import com.bumptech.glide.util.Preconditions;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class OkHttpFetcher implements DataFetcher<InputStream>, Callback {
    private final Call.Factory callFactory;   // OkHttp的请求工厂
    private final GlideUrl glideUrl;          // 封装了资源url的模型
    /**
     * Set only in onResponse when the response is successful; closed in cleanup.
     */
    private InputStream stream;
    /**
     * Set on every response, successful or not, so cleanup can close it.
     */
    private ResponseBody responseBody;
    /**
     * Volatile so a cancel from another thread sees the call assigned in loadData.
     */
    private volatile Call call;            // OkHttp请求对象
    private DataFetcher.DataCallback<? super InputStream> callback;

    /**
     * 构造方法
     * @param callFactory OkHttp 请求工厂
     * @param glideUrl Glide 的 URL 封装
     */
    public OkHttpFetcher(Call.Factory callFactory, GlideUrl glideUrl) {
        this.callFactory = callFactory;
        this.glideUrl = glideUrl;
    }

    /**
     * 指定数据类型 InputStream
     */
    @Override
    @NonNull
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    /**
     * 数据清理
     */
    @Override
    public void cleanup() {
        // Close errors are swallowed so the body is still closed and the callback still cleared.
        try {
            InputStream inputStream = this.stream;
            if (inputStream != null) {
                inputStream.close();
            }
        } catch (IOException e) {
          // Ignored
        }

        // Closed even when no stream was built, for example after a non-2xx response.
        if (responseBody != null) {
            responseBody.close();
        }
        callback = null;
    }

    /**
     * 取消请求
     */
    @Override
    public void cancel() {
        // The volatile field is read once so the null check and the cancel use the same call;
        // before loadData nothing is cancelled.
        Call callTem = call;
        if (callTem != null) {
            callTem.cancel();
        }
    }

    /**
     * 远程网络资源，故返回 DataSource.REMOTE
     */
    @Override
    @NonNull
    public DataSource getDataSource() {
        return DataSource.REMOTE;
    }

    /**
     * 触发 OkHttp 请求加载数据
     * @param priority 请求优先级
     * @param callback 加载完成后的通知
     */
    @Override
    public void loadData(@NonNull Priority priority,
                         @NonNull DataFetcher.DataCallback<? super InputStream> callback) {
      // 将 GlideUrl 里的头部处理下，然后构建 Request
        Request.Builder requestBuilder = new Request.Builder().url(glideUrl.toStringUrl());
        for (Map.Entry<String, String> headerEntry : glideUrl.getHeaders().entrySet()) {
            String key = headerEntry.getKey();
            requestBuilder.addHeader(key, headerEntry.getValue());
        }
        Request request = requestBuilder.build();
        // Stored before enqueueing so the OkHttp callbacks find it set when they fire.
        this.callback = callback;

        // 通过 callFactory 执行 OkHttp 请求
        call = callFactory.newCall(request);
        // enqueue is asynchronous: loadData returns at once and the result arrives in onResponse
        // or onFailure.
        call.enqueue(this);
    }

    /**
     * 请求失败回调
     */
    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        // Logs only when DEBUG is loggable for this tag; Glide is told of the failure either way.
        if (Log.isLoggable("OkHttpFetcher", Log.DEBUG)) {
            Log.d("OkHttpFetcher", "OkHttp failed to obtain result", e);
        }
        callback.onLoadFailed(e);
    }

    /**
     * 请求成功回调，提取响应数据
     */
    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) {
        responseBody = response.body();

        // When response.isSuccessful() is false, the load fails with an HttpException carrying the response
        // message and code.
        if (response.isSuccessful()) {
            // checkNotNull throws if a successful response has no body; the length is taken from
            // the body.
            long contentLength = Preconditions.checkNotNull(responseBody).contentLength();
            // 封装为输入流，并通过 callback 通知加载成功
            stream = ContentLengthInputStream.obtain(responseBody.byteStream(), contentLength);
            callback.onDataReady(stream);
        } else {
            // A non-2xx response such as 404 becomes an HttpException with the HTTP message and
            // status code.
            callback.onLoadFailed(new HttpException(response.message(), response.code()));
        }
    }
}
