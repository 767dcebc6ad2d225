/*
 * Walks the exhibition features against the server: the exhibition tab's list, each exhibition's
 * categories, and the screen each category type opens (content, web page, article list, goods,
 * match detail or sign-up). The helpers chain together. exhibition launches MainActivity once per
 * test, opens the exhibition tab and clicks a row. category clicks a category and returns the
 * started intent. open asserts that intent's target and builds the screen from it. rows reads a
 * list by binding every position into a new holder and collecting the visible texts, so each
 * assert compares one string for a whole list. Sign-up steps first lead to LoginActivity and go
 * through only after signIn has stored a token.
 */
package com.velnorio.sce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.velnorio.sce.activity.CompetitionDetailActivity;
import com.velnorio.sce.activity.CompetitionSingUpActivity;
import com.velnorio.sce.activity.ExhibitionActivity;
import com.velnorio.sce.activity.ExhibitionInternetActivity;
import com.velnorio.sce.activity.ExhibitionInternetDetailActivity;
import com.velnorio.sce.activity.ExhibitionItemActivity;
import com.velnorio.sce.activity.LoginActivity;
import com.velnorio.sce.activity.SignUpActivity;
import com.velnorio.sce.activity.WebActivity;
import com.velnorio.sce.activity.WebNewsActivity;
import com.velnorio.sce.adapter.CompetitionDetailAdapter;
import com.velnorio.sce.entity.RatersEntity;
import com.velnorio.sce.fragment.ExhibitionFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The exhibition tab, its categories opened by type, goods, the match detail and its sign-up. */
public class ExhibitionTest extends ServerTest {

    /**
     * Set by the first exhibition call and reused by later calls in the same test, so that tabList
     * can search its fragments.
     */
    private MainActivity main;

    @Test
    public void tabListsExhibitionsAndTypeOneCategoryShowsItsContent() throws Exception {
        ExhibitionActivity meeting = exhibition(0);
        assertEquals("会议\n展览\n大赛\n智能重庆\n参展指南\n直播下载\n关于大会\n系列活动\n", rows(tabList()));
        assertEquals("会议", text(meeting, R.id.tv_title));
        assertEquals("大会概况\n会议动态\n", rows(list(meeting)));
        // The exhibition list request carries a token field even before anyone signs in.
        assertTrue(server.lastRequest("/main/exhibition.html").has("token"));

        // Category 0 of 会议 opens WebActivity, whose back label is the exhibition's title and whose
        // title is the category's name.
        WebActivity web = open(WebActivity.class, category(meeting, 0));
        assertEquals("会议", text(web, R.id.tv_back));
        assertEquals("大会概况", text(web, R.id.tv_title));
        final WebView view = (WebView) web.findViewById(R.id.web_view);
        waitFor(() -> shadowOf(view).getLastLoadDataWithBaseURL() != null);
        // The category's HTML is loaded as data, not from a URL.
        assertEquals("<p>会议期间将举办主论坛、高峰会和专题论坛二十余场。</p>", shadowOf(view).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void otherTypesOpenWebAndTheSignUpTypeAsksForLogin() throws Exception {
        Intent other = category(exhibition(7), 1); // 活动须知, type 6
        assertEquals(WebActivity.class.getName(), other.getComponent().getClassName());
        assertEquals("https://api.fairapp.example/main/activity.html", other.getStringExtra("url"));

        ExhibitionActivity match = exhibition(2);
        // Without a token the sign-up category opens the login screen; after signIn the same row
        // opens SignUpActivity.
        assertEquals(LoginActivity.class.getName(), category(match, 1).getComponent().getClassName());
        signIn();
        assertEquals("报名入口", text(open(SignUpActivity.class, category(match, 1)), R.id.tv_title));
    }

    @Test
    public void typeTwoListsArticlesAndAnItemOpensTheNews() throws Exception {
        ExhibitionItemActivity items = open(ExhibitionItemActivity.class, category(exhibition(0), 1));
        final RecyclerView list = list(items);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // Each article row gives its title, then its summary.
        assertEquals("高峰会议程确定\n高峰会将于8月23日下午举行。\n专题论坛征集议题\n专题论坛面向企业征集议题，截止8月15日。\n", rows(list));

        clickRow(list, 1);
        // The click starts WebNewsActivity, which loads as its content the text the clicked row
        // showed second.
        WebNewsActivity news = open(WebNewsActivity.class, shadowOf(items).getNextStartedActivity());
        final WebView view = (WebView) news.findViewById(R.id.web_view);
        waitFor(() -> shadowOf(view).getLastLoadDataWithBaseURL() != null);
        assertEquals("专题论坛面向企业征集议题，截止8月15日。", shadowOf(view).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void goodsFollowTheCategoryAndOpenTheirDetail() throws Exception {
        ExhibitionInternetActivity goods = open(ExhibitionInternetActivity.class, category(exhibition(1), 0));
        final RecyclerView cates = (RecyclerView) goods.findViewById(R.id.rv_match_name);
        final RecyclerView list = list(goods);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // The first category is checked on entry and its goods are listed; each good shows its
        // name, subtitle and price text.
        assertEquals("智能终端*\n工业机器人\n", rows(cates));
        assertEquals("智能手表\n健康监测\n¥1299\n家庭机器人\n语音陪伴\n¥2999\n", rows(list));

        clickRow(cates, 1);
        // Checking the second category reloads the goods; waiting for a count of 1 tells the new
        // list apart from the old list of 2.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("智能终端\n工业机器人*\n", rows(cates));
        assertEquals("六轴机械臂\n负载二十公斤\n面议\n", rows(list));

        clickRow(list, 0);
        final ExhibitionInternetDetailActivity detail = open(ExhibitionInternetDetailActivity.class,
                shadowOf(goods).getNextStartedActivity());
        waitFor(() -> "六轴机械臂".equals(text(detail, R.id.tv_name)));
        assertEquals("负载二十公斤", text(detail, R.id.tv_subtitle));
        assertEquals("展位 B-201", text(detail, R.id.tv_booth));
        assertEquals("重复定位精度正负0.05毫米。", text(detail, R.id.tv_detail));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_is_new_goods).getVisibility());
        assertEquals("20公斤\n50公斤\n", rows(list(detail)));

        // With the server stopped, the next category load fails: a network-error toast appears and
        // the refresh indicator is switched off rather than left spinning.
        server.stop();
        clickRow(cates, 0);
        waitForToast("网络错误");
        assertFalse(((SwipeRefreshLayout) goods.findViewById(R.id.refresh_layout)).isRefreshing());
    }

    @Test
    public void matchDetailShowsItsPartsAndASignedInUserJoins() throws Exception {
        // Kept so that the same match detail can be reopened at the end to look for the new
        // participant.
        Intent intent = category(exhibition(2), 0);
        CompetitionDetailActivity detail = open(CompetitionDetailActivity.class, intent);
        final RecyclerView list = list(detail);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // The detail list flattens its parts, each under a header: details, projects, rewards,
        // participants with masked phones, and raters with name and organisation.
        assertEquals("大赛详情\n大赛标题：智能产品创新大赛\n大赛简介：面向企业和高校征集智能产品创意。\n主办方：大会组委会\n"
                + "开始时间：2024-08-01\n结束时间：2024-08-25\n大赛地址：重庆国际博览中心S1馆\n"
                + "大赛项目\n项目名称：初赛\n开始时间：2024-08-01\n项目名称：决赛\n开始时间：2024-08-24\n"
                + "比赛奖励\n名次：一等奖\n奖励：奖金十万元\n名次：二等奖\n奖励：奖金五万元\n"
                + "参赛人员\n参赛姓名：陈晨\n参赛时间：2024-08-02\n联系方式：139****1111\n"
                + "评委\n李明\n智能研究院\n孙丽\n重庆大学\n", rows(list));
        // the row that showed a rater's avatar, bound again to a rater without one, shows the default head
        CompetitionDetailAdapter adapter = (CompetitionDetailAdapter) list.getAdapter();
        int last = adapter.getItemCount() - 1;
        // The holder is made outside the list, so rebinding it does not disturb the shown rows;
        // last - 1 is the other rater, whose avatar loads through Picasso.
        BaseViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(last));
        adapter.bindViewHolder(row, last - 1);
        final ImageView head = row.getView(R.id.civ_head);
        waitFor(() -> {
            // Idling inside the poll lets the image load deliver its drawable.
            idleFor(100);
            return head.getDrawable() != null && head.getDrawable().getClass().getSimpleName().equals("PicassoDrawable");
        });
        ((RatersEntity) adapter.getItem(last).getData()).setAvatar("");
        // The same holder, rebound to a rater without an avatar, must replace the loaded picture
        // with R.drawable.ic_head.
        adapter.bindViewHolder(row, last);
        assertEquals(R.drawable.ic_head, shadowOf(head.getDrawable()).getCreatedFromResId());

        click(detail, R.id.btn_sign_up);
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        signIn();
        click(detail, R.id.btn_sign_up);
        CompetitionSingUpActivity form = open(CompetitionSingUpActivity.class, shadowOf(detail).getNextStartedActivity());
        assertEquals("大赛报名", text(form, R.id.tv_title));

        // Choosing a city before a province is refused with a toast.
        click(form, R.id.tv_choice_city);
        assertEquals("请选择省份", ShadowToast.getTextOfLatestToast());
        // Each picker lists only the choices under the level above it: 四川省 leads to its cities,
        // and 成都市 leads to its areas.
        pick(form, R.id.tv_choice_province, "重庆市\n四川省\n", 1);
        pick(form, R.id.tv_choice_city, "成都市\n绵阳市\n", 0);
        pick(form, R.id.tv_choice_area, "武侯区\n", 0);
        assertEquals("四川省成都市武侯区", text(form, R.id.tv_choice_province) + text(form, R.id.tv_choice_city)
                + text(form, R.id.tv_choice_area));
        // Picking a province again clears the city and the area, so the three texts join to just
        // the province.
        pick(form, R.id.tv_choice_province, "重庆市\n四川省\n", 0);
        assertEquals("重庆市", text(form, R.id.tv_choice_province) + text(form, R.id.tv_choice_city)
                + text(form, R.id.tv_choice_area));

        click(form, R.id.btn_sub);
        waitForToast("请填写联系人姓名");
        assertFalse(form.isFinishing());
        ((EditText) form.findViewById(R.id.et_contacts)).setText("王五");
        ((EditText) form.findViewById(R.id.et_phone_num)).setText("13700001234");
        click(form, R.id.btn_sub);
        waitForToast("报名成功");
        assertTrue(form.isFinishing());
        // Because only a province was left chosen, the join request sends no city_id.
        assertFalse(server.lastRequest("/account/join.html").has("city_id"));

        final RecyclerView again = list(open(CompetitionDetailActivity.class, intent));
        waitFor(() -> again.getAdapter().getItemCount() > 0);
        // The new participant follows the existing one, and 13700001234 is shown as 137****1234.
        assertTrue(rows(again).contains("参赛姓名：陈晨\n参赛时间：2024-08-02\n联系方式：139****1111\n参赛姓名：王五\n"));
        assertTrue(rows(again).contains("联系方式：137****1234\n评委\n"));
    }

    /** Opens the exhibition tab (once), waits for its list and opens the exhibition at that row. */
    private ExhibitionActivity exhibition(int row) throws Exception {
        // JUnit makes a new instance for each test, so each test launches its own MainActivity
        // here.
        if (main == null) {
            main = launch(MainActivity.class);
            click(main, R.id.rb_exhibition);
        }
        // The tab's fragment and its list exist only after the tab is built and the server
        // answers, so both are polled.
        waitFor(() -> tabList() != null && tabList().getAdapter().getItemCount() > 0);
        clickRow(tabList(), row);
        return open(ExhibitionActivity.class, shadowOf(main).getNextStartedActivity());
    }

    private RecyclerView tabList() {
        // The exhibition list lives in a child fragment of the fragment in fl_main; the method
        // returns null until that child has a view.
        for (Fragment f : main.getSupportFragmentManager().findFragmentById(R.id.fl_main).getChildFragmentManager().getFragments()) {
            if (f instanceof ExhibitionFragment && f.getView() != null) {
                return (RecyclerView) f.getView().findViewById(R.id.rcv_recycler);
            }
        }
        return null;
    }

    /** Clicks a category of the exhibition screen and gives the screen it starts. */
    private static Intent category(ExhibitionActivity exhibition, int row) {
        clickRow(list(exhibition), row);
        return shadowOf(exhibition).getNextStartedActivity();
    }

    /** Opens a region picker, checks its choices and picks one. */
    private static void pick(Activity form, int picker, String choices, int row) throws Exception {
        // The dialog from before the click is kept so the wait can tell when a new dialog opens.
        final Dialog before = ShadowDialog.getLatestDialog();
        click(form, picker);
        waitFor(() -> ShadowDialog.getLatestDialog() != before);
        RecyclerView list = (RecyclerView) ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.rcv_recycler);
        assertEquals(choices, rows(list));
        clickRow(list, row);
        // Picking a row dismisses the dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    private void signIn() throws Exception {
        LoginActivity login = launch(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_num)).setText("13800138000");
        ((EditText) login.findViewById(R.id.et_pwd)).setText("123456");
        click(login, R.id.btn_login);
        // A successful login is detected by MainActivity's static token being filled, not by the
        // login screen finishing.
        waitFor(() -> !TextUtils.isEmpty(MainActivity.token));
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static RecyclerView list(Activity activity) {
        return (RecyclerView) activity.findViewById(R.id.rcv_recycler);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void clickRow(RecyclerView list, int row) {
        // Scrolling first makes sure a holder exists for the row, since
        // findViewHolderForAdapterPosition gives null for rows that are not laid out; the idle
        // lets that layout happen.
        list.scrollToPosition(row);
        idleFor(100);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        // Runs the work the click posted, such as starting a screen, before the caller checks for
        // it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts each row of the list shows (bound as the list binds them), "*" after a checked one. */
    @SuppressWarnings("unchecked")
    private static String rows(RecyclerView list) {
        // Each position is bound into its own fresh holder, so rows out of view are read too and
        // the shown list is left unchanged.
        RecyclerView.Adapter adapter = list.getAdapter();
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            texts(holder.itemView, out);
        }
        return out.toString();
    }

    private static void texts(View view, StringBuilder out) {
        // A non-empty, visible TextView ends the descent, and a checked CompoundButton, such as a
        // chosen category, is marked with "*".
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).length() > 0) {
            out.append(((TextView) view).getText())
                    .append(view instanceof CompoundButton && ((CompoundButton) view).isChecked() ? "*\n" : "\n");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
