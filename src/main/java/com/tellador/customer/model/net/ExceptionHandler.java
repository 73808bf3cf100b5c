/*
 * Maps any Throwable from a request to a ResponseThrowable that carries an integer code and a
 * display message, so observers get one failure shape. convertException tests the throwable
 * against HTTP, server, parse, connect and SSL types in that order, and the first match wins.
 * Anything else falls back to UNKNOWN. The ERROR constants supply the code for every case except
 * HTTP, where the real status code replaces it.
 */
package com.tellador.customer.model.net;

import android.net.ParseException;

import com.aoaojao.app.global.R;
import com.google.gson.JsonParseException;
import com.ixsatix.bclient.stores.widget.DensityUtils;

import java.net.ConnectException;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONException;

import retrofit2.HttpException;

public class ExceptionHandler {

    /**
     * 请求异常类
     */
    public static class ResponseThrowable extends Exception {

        /**
         * A public field separate from Throwable's own message; the constructor leaves it null, so
         * callers set it after construction.
         */
        public String message;
        public int code;

        public ResponseThrowable(Throwable throwable, int code) {
            super(throwable);
            this.code = code;
        }
    }

    /**
     * An inner, non-static class, so an instance needs an enclosing ExceptionHandler; its code and
     * message pass straight into the ResponseThrowable.
     */
    class ServerException extends RuntimeException {
        String message;
        int code;
    }

    public static ResponseThrowable convertException(Throwable e) {
        ResponseThrowable ex;
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            ex = new ResponseThrowable(e, ERROR.HTTP_ERROR);
            // The HTTP_ERROR code given to the constructor is overwritten here, so a 404 response
            // yields code 404, not 1003.
            ex.code = httpException.code();
            ex.message = "Network Error";
        } else if (e instanceof ServerException) {
            ServerException resultException = (ServerException) e;
            ex = new ResponseThrowable(resultException, resultException.code);
            ex.message = resultException.message;
        } else if (e instanceof JsonParseException || e instanceof JSONException
                || e instanceof ParseException) {
            ex = new ResponseThrowable(e, ERROR.PARSE_ERROR);
            ex.message = "Parse Error";
        } else if (e instanceof ConnectException) {
            ex = new ResponseThrowable(e, ERROR.NETWORK_ERROR);
            // Only ConnectException lands here; UnknownHostException and socket timeouts are not
            // subclasses of it and fall through to the final branch.
            ex.message = DensityUtils.getString(R.string.error_internet);
        } else if (e instanceof SSLHandshakeException) {
            ex = new ResponseThrowable(e, ERROR.SSL_ERROR);
            ex.message = "Certificate Validation Failure";
        }else {
            // Catch-all for every unmatched type, with the localized check-network text as its
            // message.
            ex = new ResponseThrowable(e, ERROR.UNKNOWN);
            ex.message = DensityUtils.getString(R.string.check_internet);
        }
        return ex;
    }

    /**
     * 约定异常
     */
    static class ERROR {
        /**
         * 未知错误
         */
        static final int UNKNOWN = 1000;
        /**
         * 解析错误
         */
        static final int PARSE_ERROR = 1001;
        /**
         * 网络错误
         */
        static final int NETWORK_ERROR = 1002;
        /**
         * 协议出错
         */
        static final int HTTP_ERROR = 1003;

        /**
         * 证书出错
         */
        static final int SSL_ERROR = 1005;
    }
}
