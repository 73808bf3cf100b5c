/*
 * Turns caller callbacks into HttpResultObserver instances and builds JSON request bodies for the
 * model classes. requestWithConsumer and requestWithRunnable both funnel into requestWithCallback,
 * which adapts a one-argument Consumer through toCallbackAdapter and hands it to wrapCallback. The
 * observer from wrapCallback routes three outcomes: success data, an invalid token (which opens
 * the login screen) and plain failures. ParamBuilder collects key/value pairs, buildJsonParams
 * serializes them with the shared Gson into a JSON object string, and createJsonBody wraps that
 * string as an OkHttp body. getLifeCycleSubject picks a lifecycle subject from whichever supported
 * base type the context is.
 */
package com.tellador.customer.model;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Consumer;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;

import com.aoaojao.app.global.R;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.manager.SupportRequestManagerFragment;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.tellador.customer.LifecycleProvider;
import com.tellador.customer.model.net.HttpResultObserver;
import com.tellador.customer.model.net.LifeCycleEvent;
import com.tellador.customer.teachVideo.VideoFullPageActivity;
import com.tellador.customer.view.activity.LoginActivity;
import com.tellador.customer.view.activity.base.BaseActivity;
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RequestUtils {

    /**
     * Shared serializer for buildJsonParams, and so for every ParamBuilder.build call.
     */
    private static final Gson gson = new Gson();

    public static <T> HttpResultObserver<T> requestWithCallback(Context context, @NonNull Consumer<T> callback,
                                                                @Nullable Function2<Integer, String, Unit> errback) {
        // The adapted callback receives only the data; the server message is dropped.
        return RequestUtils.wrapCallback(context, RequestUtils.toCallbackAdapter(callback), errback);
    }

    public static <T> HttpResultObserver<T> wrapCallback(Context context,
                                                          @Nullable Function2<String, T, Unit> callback,
                                                          @Nullable Function2<Integer, String, Unit> errback) {
        // The anonymous observer captures context, callback and errback, so the context stays
        // reachable for as long as the observer is held.
        return new HttpResultObserver<T>() {
            @Override
            public void onSuccess(String msg, T t) {
                // Any Throwable thrown by the callback is printed here and not propagated out of
                // onSuccess.
                try {
                    if (callback != null) {
                        // Gson yields a LinkedTreeMap when it reads a JSON object into an untyped
                        // value, so a payload of {} reaches the callback as null rather than as an
                        // empty map.
                        if (t instanceof LinkedTreeMap && ((LinkedTreeMap) t).size() == 0) {
                            callback.invoke(msg, null);
                        } else {
                            callback.invoke(msg, t);
                        }
                    }
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }

            @Override
            public void onTokenInvalid(Integer code, String msg) {
                // A resumed fragment is searched for only when the context is
                // VideoFullPageActivity; every other context goes straight to
                // LoginActivity.launch.
                Fragment topFragment = null;
                if (context instanceof VideoFullPageActivity) {
                    List<Fragment> fragments = ((AppCompatActivity) context).getSupportFragmentManager().getFragments();
                    Iterator<Fragment> it = fragments.iterator();
                    while (it.hasNext()) {
                        Fragment fragment = it.next();
                        // Glide's headless request-manager fragment is skipped so that it is never
                        // picked as the fragment that starts the login screen.
                        if (fragment instanceof SupportRequestManagerFragment) {
                            continue;
                        }
                        // The first resumed fragment in the manager's list order wins.
                        if (fragment.isResumed()) {
                            topFragment = fragment;
                            break;
                        }
                    }
                }
                if (topFragment != null) {
                    ActivityOptionsCompat activityOptionsCompat = ActivityOptionsCompat.
                            makeSceneTransitionAnimation(topFragment.requireActivity(), null);
                    final Intent intent = new Intent(context, LoginActivity.class);
                    // SINGLE_TOP reuses a LoginActivity already on top of the stack instead of
                    // stacking another one.
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    topFragment.startActivity(intent, activityOptionsCompat.toBundle());
                } else {
                    LoginActivity.launch(context);
                }
                // The login screen has already been opened by this point, whether or not an
                // errback is present.
                if (errback != null) {
                    // Code 2 replaces the server text with the localized please_login string;
                    // every other code passes the server message through unchanged.
                    if (code == 2) {
                        errback.invoke(code, context.getString(R.string.please_login));
                    } else {
                        errback.invoke(code, msg);
                    }
                }
            }

            @Override
            public void onFailure(Integer code, String msg) {
                // Without an errback, the failure message is shown as a short toast.
                if (errback != null) {
                    errback.invoke(code, msg);
                } else {
                    ToastUtils.showShort(msg);
                }
            }
        };
    }

    /**
     * Checks run in order, so a context that is both a LifecycleProvider and a base activity uses
     * lifecycleSubject(). Any other context yields null.
     */
    public static PublishSubject<LifeCycleEvent> getLifeCycleSubject(Context context) {
        if (context instanceof LifecycleProvider) {
            return ((LifecycleProvider) context).lifecycleSubject();
        } else if (context instanceof BaseLifeCycleActivity) {
            return ((BaseLifeCycleActivity) context).getLifeCycleSubject();
        } else if (context instanceof BaseActivity) {
            return ((BaseActivity) context).getLifeCycleSubject();
        }
        return null;
    }

    public static <T> HttpResultObserver<T> requestWithConsumer(Context context, @NonNull Consumer<T> callback) {
        return requestWithRunnable(context, callback, null);
    }

    /**
     * The errback passed on is never null, so onFailure never falls back to a toast here. When
     * onFailureCallback is null, as with requestWithConsumer, failures are silent; code and
     * message are ignored either way.
     */
    public static <T> HttpResultObserver<T> requestWithRunnable(Context context, @NonNull Consumer<T> callback, @Nullable Runnable onFailureCallback) {
        return RequestUtils.requestWithCallback(context, callback, (code, msg) -> {
            if (onFailureCallback != null) {
                onFailureCallback.run();
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * Duplicate keys overwrite one another: [("a",1),("a",2)] serializes as {"a":2}.
     */
    public static String buildJsonParams(List<Pair<String, Object>> jsonParams) {
        SimpleArrayMap<String, Object> map = new ArrayMap<>();
        for (Pair<String, Object> jsonParam : jsonParams) {
            map.put(jsonParam.first, jsonParam.second);
        }
        return gson.toJson(map);
    }

    public static RequestBody createJsonBody(String jsonParams) {
        // Marks the string as UTF-8 JSON for the request.
        return RequestBody.create(jsonParams, MediaType.parse("application/json; charset=utf-8"));
    }


    /**
     * Drops the message and returns Unit.INSTANCE, as the Kotlin Function2 signature requires.
     */
    private static <T> Function2<String, T, Unit> toCallbackAdapter(@NonNull Consumer<T> callback) {
        return (msg, data) -> {
            callback.accept(data);
            return Unit.INSTANCE;
        };
    }

    /**
     * A single-use builder: build() discards the list and closes the builder.
     */
    public static class ParamBuilder {
        private List<Pair<String, Object>> params = new ArrayList<>();
        private boolean open = true;

        public ParamBuilder add(String key, Object value) {
            // Once built, further add calls are ignored and still return this for chaining.
            if (!open) {
                return this;
            }
            params.add(new Pair<>(key, value));
            return this;
        }

        /**
         * Call this only once per builder, because it sets params to null and a second call would
         * hand that null to buildJsonParams.
         */
        public String build() {
            String result = buildJsonParams(params);
            params.clear();
            params = null;
            open = false;
            return result;
        }
    }

}
