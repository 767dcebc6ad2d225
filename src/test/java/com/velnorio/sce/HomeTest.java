/*
 * Drives MainActivity's home tab against the ExpoServer that ServerTest starts for each test.
 * home() launches the activity and runs the looper until the feed's opening headline is shown.
 * opened() clicks a header view and returns the Intent that click started, or null if it started
 * none. One test checks the feed rows, the turning banner, the merchant strip and every header
 * link. Another closes sign-up on the server, refreshes the feed and expects a notice dialog
 * instead of a sign-up screen; the third logs in first and checks the home request carries the
 * saved token.
 */
package com.velnorio.sce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.velnorio.sce.activity.GZSingUpActivity;
import com.velnorio.sce.activity.LoginActivity;
import com.velnorio.sce.activity.WebNewsActivity;
import com.velnorio.sce.activity.WebUrlActivity;
import com.velnorio.sce.activity.ZSSingUpActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

/** The home tab's feed and what it opens (WebNewsActivity, WebUrlActivity, the sign-ups). */
@Config(qualifiers = "h1600dp")
public class HomeTest extends ServerTest {

    /**
     * Every test starts here, so its assertions run only after the feed reply has been read and
     * bound; waitFor fails with "timed out" after 15 seconds.
     */
    private static MainActivity home() throws Exception {
        final MainActivity main = launch(MainActivity.class);
        waitFor(() -> ShownViews.text(main.getWindow().getDecorView(), "智博会开幕") != null);
        return main;
    }

    /**
     * getNextStartedActivity removes the Intent it returns from the queue, so each call sees only
     * what this click started; a click that starts nothing gives null.
     */
    private static Intent opened(MainActivity main, int id) {
        click(main, id);
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void feedShowsAndOpensNewsSignUpsAndPages() throws Exception {
        MainActivity main = home();
        View root = main.getWindow().getDecorView();
        for (String text : new String[]{"主论坛嘉宾公布", "智能制造产值增长", "李明", "智能研究院", "参会展商"}) {
            assertNotNull(text, ShownViews.text(root, text));
        }
        assertTrue(((ConvenientBanner) main.findViewById(R.id.convenientBanner)).isTurning()); // slides, not the local image
        RecyclerView feed = (RecyclerView) main.findViewById(R.id.rcv_recycler);
        // Adapter position 10 is expected to hold the merchant strip, a nested RecyclerView whose
        // own adapter has three rows. The tall screen set by the class config keeps that position
        // laid out, so its holder is not null.
        RecyclerView merchants = (RecyclerView) feed.findViewHolderForAdapterPosition(10).itemView;
        assertEquals(3, merchants.getAdapter().getItemCount());

        // The headline row starts WebNewsActivity, built here from that exact Intent so it gets
        // the feed's extras. Its title is filled only after the activity's own request replies,
        // hence the wait.
        ShownViews.clickRow(root, "智博会开幕");
        final WebNewsActivity news = Robolectric.buildActivity(WebNewsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        final TextView title = (TextView) news.findViewById(R.id.tv_news_title);
        waitFor(() -> title.getText().toString().equals("智博会开幕"));
        // The article body reaches the WebView through loadDataWithBaseURL, so the shadow's last
        // data call is what gets checked.
        assertTrue(shadowOf((WebView) news.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data
                .contains("本届智博会今日在重庆国际博览中心开幕"));

        assertEquals(ZSSingUpActivity.class.getName(), opened(main, R.id.tv_zs).getComponent().getClassName());
        assertEquals(GZSingUpActivity.class.getName(), opened(main, R.id.tv_gz).getComponent().getClassName());
        // The guest link only has its url extra checked. The media link's activity is also built,
        // and its WebView must have loaded that same kind of extra as the URL.
        assertEquals("https://api.fairapp.example/page/guest.html", opened(main, R.id.tv_jbdl).getStringExtra("url"));
        WebUrlActivity media = Robolectric.buildActivity(WebUrlActivity.class, opened(main, R.id.tv_mt)).setup().get();
        assertEquals("https://api.fairapp.example/page/media.html",
                shadowOf((WebView) media.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertEquals(LoginActivity.class.getName(), opened(main, R.id.tv_login).getComponent().getClassName());
    }

    @Test
    public void closedSignUpAfterPullToRefreshShowsNotice() throws Exception {
        MainActivity main = home();
        // The flag changes only what the server returns next, so the feed already on screen still
        // allows sign-up until a refresh fetches the new state.
        server.setSignUpOpen(0);
        final SwipeRefreshLayout refresh = (SwipeRefreshLayout) main.findViewById(R.id.refresh_layout);
        // SwipeRefreshLayout keeps its OnRefreshListener in a private field. Reflection reads it
        // so onRefresh can be called directly instead of simulating a pull.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        final RecyclerView.Adapter<?> feed = ((RecyclerView) main.findViewById(R.id.rcv_recycler)).getAdapter();
        // Position 0 is kept by identity: the wait below treats a different object at that
        // position as proof that the refreshed reply has been bound.
        final Object banner = ((BaseQuickAdapter<?, ?>) feed).getItem(0);
        refresh.setRefreshing(true); // as the pull gesture does
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        // onFinish may stop the spinner before the reply is read: wait for the new feed as well
        waitFor(() -> !refresh.isRefreshing() && ((BaseQuickAdapter<?, ?>) feed).getItem(0) != banner);
        // With sign-up closed, neither button starts an activity, so opened returns null. Each
        // button shows a dialog instead, and its OK button must dismiss it.
        for (int id : new int[]{R.id.tv_zs, R.id.tv_gz}) {
            assertNull(opened(main, id));
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            dialog.getWindow().findViewById(R.id.btn_OK).performClick();
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void signedInHidesLoginLink() throws Exception {
        // Logging in through the real screen saves the token in the myfile preferences. Waiting
        // until the token is non-empty ensures it is stored before home() launches a new
        // MainActivity.
        LoginActivity login = launch(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_num)).setText("13800138000");
        ((EditText) login.findViewById(R.id.et_pwd)).setText("123456");
        click(login, R.id.btn_login);
        waitFor(() -> !context().getSharedPreferences("myfile", 0).getString("token", "").isEmpty());
        assertEquals(View.GONE, home().findViewById(R.id.tv_login).getVisibility());
        // lastRequest gives the JSON body of the last home request. A missing token field becomes
        // null; otherwise it must equal the static MainActivity.token.
        JsonObject sent = server.lastRequest("/main/index.html");
        assertEquals(MainActivity.token, sent.has("token") ? sent.get("token").getAsString() : null);
    }
}
