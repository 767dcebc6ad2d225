/*
 * Supplies the Rx pipeline that wrapped API calls are composed with, plus request signing.
 * schedulersTransformer runs the call on the io scheduler, checks connectivity on subscribe,
 * unwraps HttpResponse to its data and delivers on the main thread. While a call with a non-zero
 * request code runs, the singleton's map records it, so a second call with that code is dropped
 * and cancleRequest can dispose it.
 */
package com.velnorio.sce.net;

import android.content.Context;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.velnorio.sce.App;
import com.velnorio.sce.R;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import org.zennora.utils.AESUtils;
import org.zennora.utils.MD5Utils;
import org.zennora.utils.NetworkUtils;

public class HttpUtil {

    public static final int SUCCESS_CODE = 1;
	/**
	 * Maps each request code to the subscription still running under it. An entry is added on
	 * subscribe and removed when the call ends, is disposed or is cancelled.
	 */
	private final SparseArray<Disposable> mInFlightRequests;
    private static HttpUtil sInstance;

    private HttpUtil() {
		this.mInFlightRequests = new SparseArray<>();
    }

    public static synchronized HttpUtil getInstance() {
        if (sInstance == null) {
            sInstance = new HttpUtil();
        }
        return sInstance;
    }

    public static <R> ObservableTransformer<HttpResponse<R>, R> schedulersTransformer() {
        // Code 0 is never stored, so calls made this way are never deduplicated or cancellable by
        // code.
        return schedulersTransformer(0);
    }

    @NonNull
    public static <R> ObservableTransformer<HttpResponse<R>, R> schedulersTransformer(final int requestCode) {
        return new ObservableTransformer<HttpResponse<R>, R>() {
            @Override
            public ObservableSource<R> apply(Observable<HttpResponse<R>> upstream) {
				Log.i("TAG", "requestCode="+requestCode);
				Log.i("TAG", "getInstance().mInFlightRequests.get(requestCode)="+getInstance().mInFlightRequests.get(requestCode));
				// The check runs when the transformer is applied, not at subscription. A duplicate
				// gets an empty stream with no items, so its observer's onResponse is never
				// called.
				if (getInstance().mInFlightRequests.get(requestCode) != null) {
					// 同一请求码的请求尚未结束，返回一个立即取消的空流
					return Observable.<R>empty()
							.doOnSubscribe(new Consumer<Disposable>() {
								@Override
								public void accept(Disposable disposable) throws Exception {
									disposable.dispose();
								}
							}).filter(new Predicate<R>() {
								@Override
								public boolean test(R t) throws Exception {
									return false;
								}
							});
				}

                return upstream
                        .subscribeOn(Schedulers.io()) // 访问网络
                        .unsubscribeOn(Schedulers.io())
						.doOnSubscribe(new Consumer<Disposable>() {
							@Override
							public void accept(Disposable disposable) throws Exception {
								// Throwing here routes NetConnectException to onError, where
								// ExceptionHandle maps it to its message.
								if (!NetworkUtils.checkNetwork(App.getContext())) {
									throw new NetConnectException("暂无网络，请检查您的网络设置");
								}
								if (requestCode != 0) {
									Log.d("TAG", " put   requestCode=" + requestCode);
									getInstance().mInFlightRequests.put(requestCode, disposable);
								}
							}
						})
						.doFinally(new Action() {
							@Override
							public void run() throws Exception {
								Log.d("TAG", " doFinally   requestCode=" + requestCode);
								// Runs on completion, error or disposal, which frees the code for
								// the next call.
								getInstance().mInFlightRequests.remove(requestCode);
							}
						}) .map(new Function<HttpResponse<R>, R>() {
                            @Override
                            public R apply(HttpResponse<R> httpResponse) throws Exception {
                                Log.i("TAG", "httpResponse.getCode()="+httpResponse.getCode());
                                Log.i("TAG", "httpResponse.getData()="+httpResponse.getData());
                                // Only code 1 with non-null data passes. For example, code 1 with
                                // null data throws an ApiException that ResponseObserver turns
                                // into onResponse(null), while code 0 reaches onErrorResponse.
                                if (SUCCESS_CODE != httpResponse.getCode()||httpResponse.getData()==null) {
                                    throw new ApiException(httpResponse);
								}
								return httpResponse.getData();
							}
						})
						.observeOn(AndroidSchedulers.mainThread());
			}
        };
    }


    public static String getSign(String data, Context context) {
        // MD5 of the data followed directly by the key, with no separator.
        String sign = MD5Utils.encode(TextUtils.concat(data, getSignKey()).toString());
        return sign;
    }

    public static String getSignKey() {
        // Passes a fixed hex string and the api_key string resource to AESUtils.Decrypt, so App's
        // context must already exist.
        return AESUtils.Decrypt("3E6093E805BF5AD0C9BDE8A9A2052567983C628FED17D1C79619DC2EC9245388455C31D2FBFD32F98C1DB925D4BB7EB9", App.getContext().getResources().getString(R.string.api_key));
    }

	@MainThread
	public void cancleRequest(int requestCode) {
		Disposable disposable = mInFlightRequests.get(requestCode);
		// Removes the entry before disposing. Disposal then triggers doFinally, whose second
		// remove finds nothing.
		if (disposable != null) {
			mInFlightRequests.remove(requestCode);
			disposable.dispose();
		}
	}
}
