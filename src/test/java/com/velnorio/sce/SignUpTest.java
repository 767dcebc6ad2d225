/*
 * Covers the sign-up hub and the exhibitor, audience and media forms from input to saved record.
 * The helpers log in through LoginActivity, wait for the country list, pick rows from list
 * dialogs, type into fields and wait for the record screen. Each form test first checks what the
 * form refuses before any request, then fills it, submits and waits for the success toast. It then
 * reads the values back from SignUpMessageActivity. Dialogs are found through
 * ShadowDialog.getLatestDialog, so each helper expects its dialog to be the one shown last.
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
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velnorio.sce.activity.GZSingUpActivity;
import com.velnorio.sce.activity.LoginActivity;
import com.velnorio.sce.activity.MTSingUpActivity;
import com.velnorio.sce.activity.SignUpActivity;
import com.velnorio.sce.activity.SignUpMessageActivity;
import com.velnorio.sce.activity.ZSSingUpActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The exhibitor, audience and media sign-ups (enroll/post) and the hub that opens them. */
public class SignUpTest extends ServerTest {

    @Test
    public void hubOpensTheThreeSignUps() {
        // Only the name extra is checked, as the hub's title.
        Intent intent = new Intent(context(), SignUpActivity.class).putExtra("name", "在线报名").putExtra("backName", "展览");
        SignUpActivity hub = Robolectric.buildActivity(SignUpActivity.class, intent).setup().get();
        assertEquals("在线报名", text(hub, R.id.tv_title));
        // The two arrays run in parallel: button i must start screen i.
        int[] buttons = {R.id.tv_zs, R.id.tv_gz, R.id.tv_mt};
        Class<?>[] screens = {ZSSingUpActivity.class, GZSingUpActivity.class, MTSingUpActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            click(hub, buttons[i]);
            assertEquals(screens[i].getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        }
        click(hub, R.id.tv_back);
        assertTrue(hub.isFinishing());
    }

    // main/country lists, booth type dialog, regions (a city before a province), enroll/post type 3
    @Test
    public void exhibitorSignUpReachesTheRecord() throws Exception {
        login();
        ZSSingUpActivity zs = launch(ZSSingUpActivity.class);
        listsLoaded(zs);
        pick(zs, R.id.tv_countrys, "德国");
        pick(zs, R.id.tv_industrys, "装备制造");
        pick(zs, R.id.tv_areas, "智能制造展区");
        // The booth-type dialog is opened twice. The need option gives one booth type and the
        // no-need option the other, and the record shows only the last choice was kept.
        click(zs, R.id.tv_choice_zq);
        clickInDialog(R.id.tv_need);
        assertEquals("标准装修站台", text(zs, R.id.tv_choice_zq));
        click(zs, R.id.tv_choice_zq);
        clickInDialog(R.id.tv_no_need);
        assertEquals("光地展台", text(zs, R.id.tv_choice_zq));

        // Choosing a city before a province only shows a toast.
        click(zs, R.id.tv_choice_city);
        assertEquals("请选择省份", ShadowToast.getTextOfLatestToast());
        regions(zs, "四川省", "绵阳市", "涪城区");
        // type takes view id and text pairs. The floor area 36 is stored as typed and shown again
        // on the record.
        type(zs, R.id.et_company, "渝新科技", R.id.et_contacts, "李四", R.id.et_phone_num, "13900001111",
                R.id.et_address, "科创路1号", R.id.et_gsmj, "36");
        click(zs, R.id.btn_sub);
        waitForToast("报名成功");
        // These optional fields are still hidden after the submit.
        for (int unsent : new int[]{R.id.et_qq, R.id.et_wx, R.id.et_zp_info})
            assertEquals(View.GONE, zs.findViewById(unsent).getVisibility());
        assertTrue(zs.isFinishing());

        SignUpMessageActivity record = record();
        // The record's address joins province, city, district and street with no separator.
        assertTexts(record, R.id.tv_company, "渝新科技", R.id.tv_linkman, "李四", R.id.tv_country_name, "德国",
                R.id.tv_industry_name, "装备制造", R.id.tv_p_area_name, "智能制造展区", R.id.tv_area_type, "光地展台",
                R.id.tv_area_value, "36", R.id.tv_address, "四川省绵阳市涪城区科创路1号");
    }

    // main/country lists, sex dialog, regions, enroll/post type 1 refusing an empty name
    @Test
    public void audienceSignUpNeedsANameAndReachesTheRecord() throws Exception {
        login();
        GZSingUpActivity gz = launch(GZSingUpActivity.class);
        // An empty form is refused with a name prompt and the screen stays open.
        click(gz, R.id.btn_sub);
        waitForToast("请填写姓名");
        assertFalse(gz.isFinishing());

        // The lists are awaited only now, so the empty submit above runs before any list has
        // loaded.
        listsLoaded(gz);
        pick(gz, R.id.tv_certificates, "护照");
        pick(gz, R.id.tv_countrys, "新加坡");
        pick(gz, R.id.tv_industrys, "软件服务");
        click(gz, R.id.tv_sex);
        // Cancel closes the sex dialog without choosing anything; the second opening picks the
        // woman option.
        clickInDialog(R.id.tv_cancle);
        click(gz, R.id.tv_sex);
        clickInDialog(R.id.tv_woman);
        assertEquals("女", text(gz, R.id.tv_sex));
        regions(gz, "重庆市", "重庆市", "渝北区");
        type(gz, R.id.et_name, "王五", R.id.et_id_card, "E1234567", R.id.et_company, "山城传媒");
        click(gz, R.id.btn_sub);
        waitForToast("报名成功");
        assertEquals(View.GONE, gz.findViewById(R.id.et_phone_num).getVisibility());
        assertTrue(gz.isFinishing());

        assertTexts(record(), R.id.tv_linkman, "王五", R.id.tv_sex, "女", R.id.tv_certificate_name, "护照",
                R.id.tv_id_card, "E1234567", R.id.tv_country_name, "新加坡", R.id.tv_industry_name, "软件服务",
                R.id.tv_address, "重庆市重庆市渝北区");
    }

    // A submit that gets no reply says so and leaves the form open
    @Test
    public void audienceSubmitWithoutAServerIsReported() throws Exception {
        // The form is launched while the server runs and stopped just before submit, so only the
        // submit request fails.
        GZSingUpActivity gz = launch(GZSingUpActivity.class);
        server.stop();
        click(gz, R.id.btn_sub);
        waitForToast("网络错误");
        assertFalse(gz.isFinishing());
    }

    // Regions (a district before a city), enroll/post type 2 refusing an empty media name
    @Test
    public void mediaSignUpNeedsAMediaNameAndReachesTheRecord() throws Exception {
        login();
        MTSingUpActivity mt = launch(MTSingUpActivity.class);
        // The district opener refuses while no city has been chosen.
        click(mt, R.id.tv_choice_area);
        assertEquals("请选择城市", ShadowToast.getTextOfLatestToast());
        // Submitting empty fields is refused with a media-name prompt, and the activity stays
        // open.
        click(mt, R.id.btn_sub);
        waitForToast("请填写媒体名称");
        assertFalse(mt.isFinishing());

        regions(mt, "四川省", "成都市", "武侯区");
        type(mt, R.id.et_company, "蓉城日报", R.id.et_contacts, "赵六", R.id.et_phone_num, "13700002222");
        click(mt, R.id.btn_sub);
        waitForToast("报名成功");
        assertTrue(mt.isFinishing());

        assertTexts(record(), R.id.tv_company, "蓉城日报", R.id.tv_phone, "13700002222", R.id.tv_address, "四川省成都市武侯区");
    }

    /** Signs the seeded user in through LoginActivity and opens MainActivity as it does (MainActivity.uid/token). */
    private static void login() throws Exception {
        // Waits until LoginActivity finishes, then builds MainActivity from the Intent it started,
        // so that activity's start-up runs as after a real login.
        final LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.et_num, "13800138000", R.id.et_pwd, "123456");
        click(login, R.id.btn_login);
        waitFor(() -> login.isFinishing());
        Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup();
    }

    /** Opens the country list until main/country has filled it, then closes it again. */
    private static void listsLoaded(final Activity a) throws Exception {
        // Each poll opens the country dialog, looks for a known row and dismisses the dialog
        // either way. The next poll therefore reopens it, and no poll leaves a dialog showing.
        waitFor(() -> {
            click(a, R.id.tv_countrys);
            boolean loaded = row("中国") != null;
            ShadowDialog.getLatestDialog().dismiss();
            return loaded;
        });
    }

    /** Province, then city, then district, each from its until/region list. */
    private static void regions(Activity a, String province, String city, String district) throws Exception {
        // The order matters: the city opener refuses until a province is chosen and the district
        // opener until a city is.
        pick(a, R.id.tv_choice_province, province);
        pick(a, R.id.tv_choice_city, city);
        pick(a, R.id.tv_choice_area, district);
    }

    /** Clicks the opener, picks the named row of the list dialog and sees the opener show it. */
    private static void pick(Activity a, int opener, final String name) throws Exception {
        // Waits until the dialog's list holds the row and clicks it. The dialog must then be
        // closed and the opener must show the picked name.
        click(a, opener);
        waitFor(() -> row(name) != null);
        row(name).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(name, text(a, opener));
    }

    /**
     * Searches only the rows currently laid out as children, each taken to be a TextView. A
     * missing or closed dialog, or a row not yet listed, gives null so callers can poll.
     */
    private static View row(String name) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        RecyclerView list = (RecyclerView) dialog.getWindow().findViewById(R.id.rcv_recycler);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            if (name.equals(((TextView) list.getChildAt(i)).getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * The dialog must close after the click, which every dialog option used here is expected to
     * do.
     */
    private static void clickInDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.getWindow().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    /** The sign-up record (account/enroll), once it has loaded. */
    private static SignUpMessageActivity record() throws Exception {
        // The status text is filled only after the record request replies, so a non-empty status
        // marks the screen as loaded.
        final SignUpMessageActivity record = launch(SignUpMessageActivity.class);
        waitFor(() -> text(record, R.id.tv_status_result).length() > 0);
        return record;
    }

    /**
     * Arguments must come as pairs: an Integer view id followed by its String text.
     */
    private static void type(Activity a, Object... idsAndTexts) {
        for (int i = 0; i < idsAndTexts.length; i += 2) {
            ((TextView) a.findViewById((Integer) idsAndTexts[i])).setText((String) idsAndTexts[i + 1]);
        }
    }

    /**
     * Same pairing as type, with the expected text after each view id.
     */
    private static void assertTexts(Activity a, Object... idsAndTexts) {
        for (int i = 0; i < idsAndTexts.length; i += 2) {
            assertEquals(idsAndTexts[i + 1], text(a, (Integer) idsAndTexts[i]));
        }
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
