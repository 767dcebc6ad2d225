/*
 * Tests the Rx request pipeline with replies built in memory. Each reply goes through
 * HttpUtil.schedulersTransformer to a ResponseObserver, and the test records what comes out. The
 * test registers itself on the default EventBus around each test. LoadEvent statuses and failed
 * HttpResponse objects posted by the pipeline therefore land in posted in arrival order, while
 * answers and errors record what the observer received. request waits on the main looper until
 * LOADED is posted. Other tests cover the one-request-per-code guard, ExceptionHandle's messages
 * and that getSign throws.
 */
package com.velnorio.sce.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.google.gson.JsonParseException;
import com.velnorio.sce.App;
import com.velnorio.sce.ServerTest;
import com.velnorio.sce.event.LoadEvent;
import com.velnorio.sce.rx.ResponseObserver;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

/** The Rx request pipeline (HttpUtil, ResponseObserver, ExceptionHandle) and getSign. */
@RunWith(RobolectricTestRunner.class)
public class HttpUtilTest {

    /**
     * A mixed list: LoadEvent.status values and HttpResponse objects, in the order the bus
     * delivers them.
     */
    private final List<Object> posted = new ArrayList<>();
    private final List<Object> answers = new ArrayList<>();
    private final List<Throwable> errors = new ArrayList<>();

    @Subscribe
    public void onLoad(LoadEvent event) {
        posted.add(event.status);
    }

    @Subscribe
    public void onFailure(HttpResponse response) {
        posted.add(response);
    }

    @Before
    public void register() {
        EventBus.getDefault().register(this);
    }

    @After
    public void unregister() {
        // Unregistering after each test keeps this instance from receiving events posted during a
        // later test.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sets the public fields directly; in the tests below code 1 reaches onResponse and code 0
     * ends in ApiException.
     */
    private static HttpResponse<String> reply(int code, String msg, String data) {
        HttpResponse<String> response = new HttpResponse<>();
        response.code = code;
        response.msg = msg;
        response.data = data;
        return response;
    }

    /** Sends the reply through the pipeline to a dialog ResponseObserver and waits for its end. */
    private void request(HttpResponse<String> reply) throws Exception {
        Observable.just(reply).compose(HttpUtil.<String>schedulersTransformer())
                .subscribe(new ResponseObserver<String>(true) {
                    @Override
                    public void onResponse(String response) {
                        answers.add(response);
                    }

                    @Override
                    public void onErrorResponse(Throwable e) {
                        errors.add(e);
                        // Calls super after recording, so the base observer's own error handling
                        // still runs.
                        super.onErrorResponse(e);
                    }
                });
        // Returns once LOADED is posted, which happens on both the success and the failure paths
        // here; otherwise waitFor fails after its 15-second limit.
        ServerTest.waitFor(() -> posted.contains(LoadEvent.LOADED));
    }

    @Test
    public void oneRequestInFlightPerCodeUntilCancelled() throws Exception {
        final int code = 1601;
        AtomicBoolean subscribed = new AtomicBoolean();
        AtomicBoolean disposed = new AtomicBoolean();
        // never() emits nothing and never completes, so the first request stays in flight until it
        // is disposed; the two flags show when it was subscribed and when it was cancelled.
        TestObserver<String> first = Observable.<HttpResponse<String>>never().doOnSubscribe(d -> subscribed.set(true))
                .doOnDispose(() -> disposed.set(true))
                .compose(HttpUtil.<String>schedulersTransformer(code)).test();
        // A second request under the same code, made while the first is in flight, must receive
        // nothing, as checked at the end.
        TestObserver<String> second = Observable.just(reply(1, "", "second"))
                .compose(HttpUtil.<String>schedulersTransformer(code)).test();

        // the first request has reached the io thread (a dispose before that never subscribes it)
        ServerTest.waitFor(subscribed::get);
        HttpUtil.getInstance().cancleRequest(code);
        // Waiting for the dispose makes sure the first request is gone before the third one uses
        // the same code.
        ServerTest.waitFor(disposed::get);
        TestObserver<String> third = Observable.just(reply(1, "", "third"))
                .compose(HttpUtil.<String>schedulersTransformer(code)).test();
        ServerTest.waitFor(() -> third.valueCount() == 1);
        third.assertValue("third");
        first.assertNoValues();
        second.assertNoValues();
    }

    @Test
    public void noNetworkIsReportedWithLoadEvents() throws Exception {
        // With no active network, the pipeline must fail with NetConnectException and never
        // deliver the reply.
        shadowOf((ConnectivityManager) App.getContext().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        request(reply(1, "", "never sent"));
        assertTrue(errors.get(0) instanceof NetConnectException);
        // Three events: LOADING, then LOADED, then an HttpResponse that carries the no-network
        // message.
        assertEquals(3, posted.size());
        assertEquals(Arrays.asList(LoadEvent.LOADING, LoadEvent.LOADED), posted.subList(0, 2));
        assertEquals("暂无网络，请检查您的网络设置", ((HttpResponse) posted.get(2)).msg);
        assertTrue(answers.isEmpty());
    }

    @Test
    public void serverRefusalKeepsItsMessageAndEmptySuccessAnswersNull() throws Exception {
        // A code 0 reply with a message ends in ApiException, and the very same reply object is
        // posted (assertSame), so subscribers get the server's message unchanged.
        HttpResponse<String> refusal = reply(0, "手机号已注册", null);
        request(refusal);
        assertTrue(errors.get(0) instanceof ApiException);
        assertSame(refusal, posted.get(2));
        assertTrue(answers.isEmpty());

        // Cleared so that the second request's events are checked on their own.
        posted.clear();
        request(reply(1, "ok", null));
        assertEquals(Arrays.asList(LoadEvent.LOADING, LoadEvent.LOADED), posted);
        assertEquals(1, answers.size());
        // A success reply with null data still calls onResponse, once, with null.
        assertNull(answers.get(0));
    }

    @Test
    public void exceptionHandleGivesEachFailureItsMessage() {
        assertEquals("连接失败", ExceptionHandle.handleException(new ConnectException()).msg);
        // A ConnectException with a message keeps that message; one without a message gets the
        // default text.
        assertEquals("refused", ExceptionHandle.handleException(new ConnectException("refused")).msg);
        assertEquals("连接超时", ExceptionHandle.handleException(new SocketTimeoutException()).msg);
        assertEquals("解析错误", ExceptionHandle.handleException(new JsonParseException("x")).msg);
        assertEquals("网络错误", ExceptionHandle.handleException(
                new HttpException(Response.error(500, ResponseBody.create(null, "")))).msg);
        // An exception that matches none of these cases gives a null msg.
        assertNull(ExceptionHandle.handleException(new IllegalStateException("x")).msg);
    }

    /** The sign key is hidden and not decoded, so no signature is made. */
    @Test(expected = UnsupportedOperationException.class)
    public void getSignMakesNoSignature() {
        HttpUtil.getSign("alldata", App.getContext());
    }
}
