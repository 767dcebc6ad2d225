/*
 * Runs MainActivity's My tab against the test server, using helpers imported from AccountTest for
 * login, opening screens, preferences and typing. myTab() launches the activity and switches to
 * the tab. The tests follow each account row to the screen it opens and back, and check that
 * logout clears the uid and token. They also check that a refused token signs the user out and
 * that an unreachable server stops both spinners with a toast. The last test checks that one media
 * sign-up appears on the QR code, enrolment and schedule screens.
 */
package com.velnorio.sce;

import static com.velnorio.sce.AccountTest.logIn;
import static com.velnorio.sce.AccountTest.open;
import static com.velnorio.sce.AccountTest.prefs;
import static com.velnorio.sce.AccountTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.velnorio.sce.activity.ActivationGuestActivity;
import com.velnorio.sce.activity.ChangPwdActivity;
import com.velnorio.sce.activity.LoginActivity;
import com.velnorio.sce.activity.MTSingUpActivity;
import com.velnorio.sce.activity.MenberInfoActivity;
import com.velnorio.sce.activity.MyQRCodeActivity;
import com.velnorio.sce.activity.MyScheduleActivity;
import com.velnorio.sce.activity.SignUpMessageActivity;
import com.velnorio.sce.activity.WebActivity;
import com.velnorio.sce.activity.WebHtmlActivity;
import com.velnorio.sce.adapter.MyQRCodeAdapter;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import server.ExpoServer;

/** The My tab, its account rows and the screens they open. */
public class MyTabTest extends ServerTest {

    /** MainActivity on the My tab (it asks account/myinfo). */
    private static MainActivity myTab() {
        // click() idles the looper once, but the tab's request may still be in flight when this
        // returns, so callers wait for the views or toasts they need.
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.rb_my);
        return main;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Gives an empty string while nothing has been loaded yet instead of failing, so it can be
     * polled inside waitFor.
     */
    private static String webContent(Activity activity) {
        WebView web = (WebView) activity.findViewById(R.id.web_view);
        return shadowOf(web).getLastLoadDataWithBaseURL() == null ? "" : shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    /**
     * Each sub-screen's back label names the tab, and clicking it must finish that screen.
     */
    private static void backFinishes(Activity activity) {
        assertEquals("我的", text(activity, R.id.tv_back));
        click(activity, R.id.tv_back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void myInfoFillsTheUserTheRowsOpenTheirScreensAndLogoutSignsOut() throws Exception {
        logIn("13800138000", "123456");
        final MainActivity main = myTab();
        assertEquals("退出登录", text(main, R.id.tv_exit));
        final ImageView head = (ImageView) main.findViewById(R.id.civ_center_head);
        // Picasso puts its own drawable in once the avatar has loaded (it batches replies for 200 ms)
        waitFor(() -> {
            // Moving the looper clock 100 ms per poll lets Picasso's batching delay pass within a
            // few polls; a plain idle runs only work that is already due.
            idleFor(100);
            // Checking the class name tells the loaded avatar apart from any placeholder drawable
            // set before it.
            return head.getDrawable() != null && head.getDrawable().getClass().getSimpleName().equals("PicassoDrawable");
        });

        MenberInfoActivity info = open(main, R.id.rl_member_information, MenberInfoActivity.class);
        assertEquals("会员信息", text(info, R.id.tv_title));
        assertEquals("张三", text(info, R.id.tv_name));
        assertEquals("13800138000", text(info, R.id.tv_phone));
        assertEquals("男", text(info, R.id.tv_sex));
        assertEquals("普通会员", text(info, R.id.tv_type));
        backFinishes(info);

        // The about page's HTML comes from its own request, so it is waited for; the agreement
        // below is checked at once.
        final WebActivity about = open(main, R.id.rl_about_our, WebActivity.class);
        assertEquals("关于我们", text(about, R.id.tv_title));
        waitFor(() -> webContent(about).contains("重庆国际博览中心"));
        backFinishes(about);

        WebHtmlActivity agreement = open(main, R.id.rl_user_protocol, WebHtmlActivity.class);
        assertEquals("用户协议", text(agreement, R.id.tv_title));
        assertTrue(webContent(agreement).contains("报名信息仅用于大会组织与入场核验"));
        backFinishes(agreement);

        ActivationGuestActivity guest = open(main, R.id.rl_activation_guest, ActivationGuestActivity.class);
        assertEquals("激活嘉宾", text(guest, R.id.tv_title));
        backFinishes(guest);

        // Only checks that the row opens the password screen.
        open(main, R.id.rl_change_pwd, ChangPwdActivity.class);

        // With no maps package installed, the navigation row only shows a toast. Once the first
        // package is installed, the row starts a navigation URI with fixed coordinates. When the
        // second package is also installed, the started Intent targets that package instead.
        click(main, R.id.rl_navigation);
        assertTrue(ShadowToast.showedToast("您尚未安装地图"));
        install(main, "com.google.android.apps.maps");
        click(main, R.id.rl_navigation);
        assertEquals("google.navigation:q=29.719374,106.540209", shadowOf(main).getNextStartedActivity().getDataString());
        install(main, "com.baidu.BaiduMap");
        click(main, R.id.rl_navigation);
        assertEquals("com.baidu.BaiduMap", shadowOf(main).getNextStartedActivity().getPackage());

        // Logout sets uid and token to empty strings. The x default proves the keys are still
        // present but empty, and the static token is emptied too. The same row then reads as login
        // and opens LoginActivity.
        click(main, R.id.rl_exit);
        assertEquals("登录", text(main, R.id.tv_exit));
        assertEquals("", prefs().getString("uid", "x"));
        assertEquals("", prefs().getString("token", "x"));
        assertEquals("", MainActivity.token);
        open(main, R.id.rl_exit, LoginActivity.class);
    }

    @Test
    public void aRefusedTokenSignsOut() throws Exception {
        logIn("13800138000", "123456");
        // A new server knows no tokens, so the My tab's request with the saved token is refused.
        // The app must toast, show the login label and clear uid in both the preferences and
        // MainActivity.uid.
        server.stop();
        server = ExpoServer.start(); // a fresh server knows no token
        MainActivity main = myTab();
        waitForToast("登录已失效，请重新登录");
        assertEquals("登录", text(main, R.id.tv_exit));
        assertEquals("", prefs().getString("uid", "x"));
        assertEquals("", MainActivity.uid);
    }

    @Test
    public void anUnreachableServerStopsTheSpinnersAndIsReported() throws Exception {
        server.stop();
        MainActivity main = myTab();
        waitForToast("网络错误");
        View view = main.findViewById(R.id.civ_center_head);
        // The avatar's enclosing SwipeRefreshLayout has no id used here, so it is found by walking
        // up the parents.
        while (!(view instanceof SwipeRefreshLayout)) {
            view = (View) view.getParent();
        }
        assertFalse(((SwipeRefreshLayout) view).isRefreshing());

        // Clears the tab's toast so the next waitForToast can only pass on the schedule screen's
        // own error.
        ShadowToast.reset();
        MyScheduleActivity schedule = launch(MyScheduleActivity.class);
        waitForToast("网络错误");
        assertFalse(((SwipeRefreshLayout) schedule.findViewById(R.id.refresh_schedule_layout)).isRefreshing());
    }

    @Test
    public void enrolmentRowsShowWhatTheServerKeeps() throws Exception {
        logIn("13800138000", "123456");
        MainActivity main = myTab();
        open(main, R.id.rl_sign_up_message, SignUpMessageActivity.class);
        // Before any enrolment, the record screen only shows a toast saying there is none.
        waitForToast("您还没有报名");

        // Launched directly and submitted with the logged-in account, this gives the server one
        // media enrolment for the later screens to show.
        MTSingUpActivity media = launch(MTSingUpActivity.class);
        type(media, R.id.et_company, "重庆日报");
        type(media, R.id.et_contacts, "李四");
        type(media, R.id.et_phone_num, "13700137000");
        click(media, R.id.btn_sub);
        waitForToast("报名成功");

        final MyQRCodeActivity codes = open(main, R.id.rl_my_qr_code, MyQRCodeActivity.class);
        waitFor(() -> count(codes) == 1);
        assertEquals("媒体证 李四", text(codes, R.id.tv_name));
        // a row that showed a code, bound again to an entry without one, shows none
        RecyclerView list = (RecyclerView) codes.findViewById(R.id.rcv_recycler);
        MyQRCodeAdapter adapter = (MyQRCodeAdapter) list.getAdapter();
        // A holder is created and bound by hand so the same view can be bound again after its data
        // changes.
        BaseViewHolder row = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(row, 0);
        final ImageView code = row.getView(R.id.iv_code);
        waitFor(() -> {
            idleFor(100);
            return code.getDrawable() != null;
        });
        // With the image URL emptied, binding the same holder again must clear the code image
        // rather than keep the earlier one.
        adapter.getItem(0).setImg_url("");
        adapter.bindViewHolder(row, 0);
        assertNull(code.getDrawable());

        final SignUpMessageActivity record = open(main, R.id.rl_sign_up_message, SignUpMessageActivity.class);
        waitFor(() -> text(record, R.id.tv_linkman).equals("李四"));
        assertEquals("重庆日报", text(record, R.id.tv_company));
        assertEquals(View.VISIBLE, record.findViewById(R.id.ll_phone).getVisibility());

        final MyScheduleActivity schedule = open(main, R.id.rl_my_schedule, MyScheduleActivity.class);
        waitFor(() -> count(schedule) == 1);
        // The one schedule entry's time-slot text must contain the expected session topic.
        assertTrue(text(schedule, R.id.tv_time_solt).contains("智慧交通"));
    }

    /**
     * Registers a bare PackageInfo with the shadow package manager, so later package lookups in
     * this test see that package as installed.
     */
    private static void install(Activity activity, String packageName) {
        PackageInfo app = new PackageInfo();
        app.packageName = packageName;
        shadowOf(activity.getPackageManager()).installPackage(app);
    }

    /**
     * Item count of the screen's rcv_recycler list, polled by the tests until the server's reply
     * is bound.
     */
    private static int count(Activity activity) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rcv_recycler);
        return list.getAdapter().getItemCount();
    }
}
