/*
 * Drives the account screens against the server from ServerTest. Each screen is filled by typing
 * into its EditTexts and clicking its button. Input checks that show a toast at once are asserted
 * right away, while answers from the server are awaited with waitForToast. A successful login
 * stores the user in the "myfile" preferences, and the running MainActivity's static fields follow
 * them. The register, forgotten-password and change-password flows each end by logging in with the
 * new password.
 */
package com.velnorio.sce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.TextView;

import com.velnorio.sce.activity.ChangPwdActivity;
import com.velnorio.sce.activity.ForgetPwdActivity;
import com.velnorio.sce.activity.LoginActivity;
import com.velnorio.sce.activity.RegistActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Login, register, forgotten password, change password. */
public class AccountTest extends ServerTest {

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Mode 0 is Context.MODE_PRIVATE; a login writes uid, display_name, hide_phone, phone and
     * token here.
     */
    static SharedPreferences prefs() {
        return context().getSharedPreferences("myfile", 0);
    }

    /** Logs in through LoginActivity and returns the intent it started (MainActivity). */
    static Intent logIn(String phone, String password) throws Exception {
        // Waits for the login screen to finish, which these tests see only after a successful
        // login.
        final LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.et_num, phone);
        type(login, R.id.et_pwd, password);
        click(login, R.id.btn_login);
        waitFor(login::isFinishing);
        return shadowOf(login).getNextStartedActivity();
    }

    /** Opens the screen that the click on this view of this activity started. */
    static <T extends Activity> T open(Activity from, int id, Class<T> type) {
        click(from, id);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The target is built from the intent that was started, so any extras the click set reach
        // it.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void loginChecksFieldsKeepsTheUserAndOpensMain() throws Exception {
        // MainActivity is launched first so the test can check that its static token and uid
        // change when the login stores the user.
        launch(MainActivity.class);
        assertEquals("", MainActivity.token);
        LoginActivity login = launch(LoginActivity.class);
        // With both fields empty, the phone number is checked first.
        click(login, R.id.btn_login);
        assertTrue(ShadowToast.showedToast("请输入手机号"));
        type(login, R.id.et_num, "13800138000");
        click(login, R.id.btn_login);
        assertTrue(ShadowToast.showedToast("请输密码"));
        type(login, R.id.et_pwd, "654321");
        click(login, R.id.btn_login);
        // A well-formed but wrong password goes to the server, and the server's refusal keeps the
        // screen open.
        waitForToast("手机号或密码错误");
        assertFalse(login.isFinishing());

        Intent main = logIn("13800138000", "123456");
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("1", prefs().getString("uid", ""));
        assertEquals("张三", prefs().getString("display_name", ""));
        // The hidden phone keeps the first three and the last four digits: 13800138000 becomes
        // 138****8000.
        assertEquals("138****8000", prefs().getString("hide_phone", ""));
        assertFalse(prefs().getString("token", "").isEmpty());
        // the running MainActivity follows the preferences
        assertEquals("1", MainActivity.uid);
        assertEquals(prefs().getString("token", ""), MainActivity.token);
    }

    @Test
    public void registerSendsCodeCountsDownChecksAndLogsTheNewUserIn() throws Exception {
        final RegistActivity reg = open(launch(LoginActivity.class), R.id.tv_regist, RegistActivity.class);
        type(reg, R.id.et_num, "13800138000");
        click(reg, R.id.btn_get_code);
        // 13800138000 is already a user on the server, so no code is sent.
        waitForToast("该手机号已注册");
        type(reg, R.id.et_num, "13900139000");
        click(reg, R.id.btn_get_code);
        waitForToast("验证码已发送");
        final TextView button = (TextView) reg.findViewById(R.id.btn_get_code);
        // The button text turns into a countdown that starts at 60, and the button is not
        // clickable while it counts; reaching 59 shows that it ticks.
        waitFor(() -> "60".equals(button.getText().toString()));
        assertFalse(button.isClickable());
        waitFor(() -> "59".equals(button.getText().toString()));

        type(reg, R.id.et_code, "x");
        type(reg, R.id.et_pwd, "abcdef");
        type(reg, R.id.et_confirm_pwd, "abcdeg");
        click(reg, R.id.btn_regist);
        // The mismatch is caught before any request, so the toast is asserted without waiting.
        assertTrue(ShadowToast.showedToast("两次输入密码不一致"));
        type(reg, R.id.et_confirm_pwd, "abcdef");
        click(reg, R.id.btn_regist);
        waitForToast("验证码错误");
        assertFalse(reg.isFinishing());
        // server.phoneCode gives the code the server sent to that number.
        type(reg, R.id.et_code, server.phoneCode("13900139000"));
        click(reg, R.id.btn_regist);
        waitForToast("注册成功");
        assertTrue(reg.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(reg).getNextStartedActivity().getComponent().getClassName());

        // Clearing the preferences makes the next login store everything afresh, so the phone
        // value checked below comes from this login.
        prefs().edit().clear().commit();
        logIn("13900139000", "abcdef");
        assertEquals("13900139000", prefs().getString("phone", ""));
    }

    @Test
    public void forgottenPasswordSetsANewOne() throws Exception {
        ForgetPwdActivity find = open(launch(LoginActivity.class), R.id.tv_forget_pwd, ForgetPwdActivity.class);
        type(find, R.id.et_num, "13900139000");
        click(find, R.id.btn_get_code);
        waitForToast("该手机号未注册");
        type(find, R.id.et_num, "13800138000");
        click(find, R.id.btn_get_code);
        waitForToast("验证码已发送");
        final TextView button = (TextView) find.findViewById(R.id.btn_get_code);
        waitFor(() -> "60".equals(button.getText().toString()));

        type(find, R.id.et_code, server.phoneCode("13800138000"));
        type(find, R.id.et_pwd, "abc");
        type(find, R.id.et_confirm_pwd, "abc");
        click(find, R.id.btn_find_pwd);
        // "abc" has 3 characters, below the 6-15 range, and is refused without a request.
        assertTrue(ShadowToast.showedToast("密码长度为6-15位"));
        type(find, R.id.et_pwd, "654321");
        type(find, R.id.et_confirm_pwd, "654321");
        click(find, R.id.btn_find_pwd);
        waitForToast("密码已重置，请登录");
        assertTrue(find.isFinishing());

        logIn("13800138000", "654321");
        assertEquals("1", prefs().getString("uid", ""));
    }

    @Test
    public void changePasswordChecksTheOldOne() throws Exception {
        launch(MainActivity.class);
        logIn("13800138000", "123456");
        ChangPwdActivity change = launch(ChangPwdActivity.class);
        type(change, R.id.et_new_pwd, "abcdef");
        type(change, R.id.et_confirm_pwd, "abcdef");
        click(change, R.id.btn_change_pwd);
        // The old password is required even when both new ones match.
        assertTrue(ShadowToast.showedToast("请输入旧密码"));
        type(change, R.id.et_old_pwd, "111111");
        click(change, R.id.btn_change_pwd);
        waitForToast("原密码错误");
        assertFalse(change.isFinishing());
        type(change, R.id.et_old_pwd, "123456");
        click(change, R.id.btn_change_pwd);
        waitForToast("密码修改成功");
        assertTrue(change.isFinishing());

        // Logging in with the new password shows that the change reached the server.
        prefs().edit().clear().commit();
        logIn("13800138000", "abcdef");
        assertEquals("1", prefs().getString("uid", ""));
    }
}
