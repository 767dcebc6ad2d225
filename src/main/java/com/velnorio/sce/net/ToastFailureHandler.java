package com.velnorio.sce.net;

import android.content.Context;
import android.widget.Toast;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * A JSON reply handler that tells the user when the request fails: no network, a timeout, or a
 * reply that is an error status or not JSON. The screen reads its replies in onSuccess as before.
 */
public class ToastFailureHandler extends JsonHttpResponseHandler {
    private final Context context;

    public ToastFailureHandler(Context context) {
        this.context = context;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        super.onFailure(statusCode, headers, throwable, errorResponse);
        Toast.makeText(context, "网络错误", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        super.onFailure(statusCode, headers, responseString, throwable);
        Toast.makeText(context, "网络错误", Toast.LENGTH_LONG).show();
    }
}
