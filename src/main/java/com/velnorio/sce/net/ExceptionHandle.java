/*
 * Turns any error from a request stream into an HttpResponse whose msg holds a user-facing
 * message, so callers handle a single result type. Known network, parsing, certificate and timeout
 * exceptions each get a fixed message. Connect failures keep their own message when it is
 * non-empty. An ApiException hands back the server response it carries, and anything else yields a
 * fresh HttpResponse with no message set.
 */
package com.velnorio.sce.net;

import android.net.ParseException;
import android.text.TextUtils;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

import retrofit2.HttpException;

/**
 * des:请求网络的异常封装
 */
public class ExceptionHandle {

    private static final int REQUEST_TIMEOUT = 408;

    /**
     * 协议出错
     */
    private static final int NOT_FOUND = 404;

    private static final int FORBIDDEN = 403;

    private static final int BAD_GATEWAY = 502;
    /**
     * 服务器内部错误
     */
    private static final int INTERNAL_SERVER_ERROR = 500;

    private static final int GATEWAY_TIMEOUT = 504;

    private static final int SERVICE_UNAVAILABLE = 503;

    private static final int UNAUTHORIZED = 401;//权限错误

    /**
     * Checks run in order and the first matching type wins. For example, a SocketTimeoutException
     * falls to the timeout branch and gets msg "连接超时". An HTTP error gets the same network message
     * whatever its status code.
     */
    public static HttpResponse handleException(Throwable e) {
        HttpResponse returnData;
        if (e instanceof HttpException) {             //HTTP错误
            HttpException httpException = (HttpException) e;
            returnData = new HttpResponse();
            int code = httpException.code();
            returnData.msg = "网络错误";
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            returnData = new HttpResponse();
            returnData.msg = "解析错误";
        } else if (e instanceof ConnectException) {
            ConnectException connectException = (ConnectException) e;
            returnData = new HttpResponse<>();
            returnData.msg = TextUtils.isEmpty(connectException.getMessage()) ? "连接失败" : connectException.getMessage();
        } else if (e instanceof SSLHandshakeException) {
            returnData = new HttpResponse();
            returnData.msg = "证书验证失败";
        } else if (e instanceof ConnectTimeoutException) {
            returnData = new HttpResponse();
            returnData.msg = "连接超时";
        } else if (e instanceof SocketTimeoutException) {
            returnData = new HttpResponse();
            returnData.msg = "连接超时";
        } else if (e instanceof NetConnectException) {
            NetConnectException connectException = (NetConnectException) e;
            returnData = new HttpResponse();
            returnData.msg = TextUtils.isEmpty(connectException.getMessage()) ? "连接失败" : connectException.getMessage();
        } else if (e instanceof ApiException) {
            // Returns the server's own response object rather than a new one, so its code and msg
            // are kept.
            returnData = ((ApiException) e).mHttpResponse;
        } else {
            returnData = new HttpResponse();

        }
        return returnData;
    }
}
