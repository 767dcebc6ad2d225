/*
 * Base observer for API streams built with HttpUtil's transformer: subclasses implement
 * onResponse, and failures are reported through EventBus. Data goes straight to onResponse. An
 * error is mapped by ExceptionHandle to an HttpResponse and posted. The exception is a
 * success-coded ApiException, which means the server sent no data and becomes onResponse(null).
 */
package com.velnorio.sce.rx;

import com.velnorio.sce.Utils.utils.LogUtil;
import com.velnorio.sce.event.LoadEvent;
import com.velnorio.sce.net.ApiException;
import com.velnorio.sce.net.ExceptionHandle;
import com.velnorio.sce.net.HttpResponse;
import com.velnorio.sce.net.HttpUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

/**
 * With isDialog set, posts LoadEvent.LOADING on subscribe and LoadEvent.LOADED on complete or error.
 */
public abstract class ResponseObserver<T> implements Observer<T> {

    /**
     * Defaults to false with the no-argument constructor, so no loading events are posted.
     */
    private boolean isDialog;

    public ResponseObserver(boolean isDialog) {
        this.isDialog=isDialog;
    }

    public ResponseObserver() {
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (isDialog){
            EventBus.getDefault().post(new LoadEvent(LoadEvent.LOADING));
        }
    }

    @Override
    public final void onNext(T t) {
        onResponse(t);
    }

    /**
     * Posts the mapped HttpResponse as an EventBus event; subclasses may override this to handle
     * errors themselves.
     */
    public void onErrorResponse(Throwable e) {
        HttpResponse returnData = ExceptionHandle.handleException(e);
        EventBus.getDefault().post(returnData);
    }

    @Override
    public final void onError(Throwable e) {
        e.printStackTrace();
        if (isDialog){
            EventBus.getDefault().post(new LoadEvent(LoadEvent.LOADED));
        }
        // 成功状态但没有数据时按空结果回调
        if (e instanceof ApiException&&((ApiException) e).mHttpResponse.getCode()==HttpUtil.SUCCESS_CODE){
            onResponse(null);
        }else {
            onErrorResponse(e);
        }
    }

    public abstract void onResponse(T response);

    @Override
    public void onComplete() {
        if (isDialog) {
            EventBus.getDefault().post(new LoadEvent(LoadEvent.LOADED));
        }
        LogUtil.d("aaa","onComplete");
    }
}
