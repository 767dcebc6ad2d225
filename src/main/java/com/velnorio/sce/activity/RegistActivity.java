/*
 * Registers a new account with a phone number, an SMS code and a password. The phone field first
 * drives getVerficationCode, which asks the server to send a sign-up code and, on success, starts
 * a 60-second countdown on the code button. The register button validates the form in a fixed
 * order and then calls regist, which posts phone, code and password. Both requests wrap their JSON
 * in the same DES-plus-Base64 "alldata" envelope. A successful registration stores the returned
 * session in SharedPreferences, opens MainActivity and closes both this screen and the login
 * screen.
 */
package com.velnorio.sce.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.velnorio.sce.MainActivity;
import com.velnorio.sce.R;
import com.velnorio.sce.Utils.utils.Base;
import com.velnorio.sce.Utils.utils.KeyboardUtils;
import com.velnorio.sce.Utils.utils.VelnorioDev.tianyuan.Encryption.Base64;
import com.velnorio.sce.Utils.utils.VelnorioDev.tianyuan.Encryption.StringUtils;

import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class RegistActivity extends Activity {
    private TextView tv_back;
    private Button btn_get_code;
    private Button btn_regist;
    private EditText et_num;
    private EditText et_code;
    private EditText et_pwd;
    private EditText et_confirm_pwd;
    /**
     * One timer for the whole activity; every countdown is scheduled on it, and onDestroy cancels
     * it so no tick touches the views afterwards.
     */
    private Timer timer = new Timer();
    /**
     * Seconds left in the countdown. The response callback sets it, and each tick reads and
     * decrements it on the UI thread.
     */
    private int time;
    /**
     * The current countdown, kept so that a later successful code request can cancel the one still
     * running.
     */
    private TimerTask task;
    /**
     * Only assigned when registration succeeds.
     */
    private SharedPreferences ud;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist);
        setViews();
        addListener();
    }

    private void setViews() {
        et_num = (EditText) findViewById(R.id.et_num);
        et_code = (EditText) findViewById(R.id.et_code);
        et_pwd = (EditText) findViewById(R.id.et_pwd);
        et_confirm_pwd = (EditText) findViewById(R.id.et_confirm_pwd);
        btn_get_code = (Button) findViewById(R.id.btn_get_code);
        tv_back = (TextView) findViewById(R.id.tv_back);
        btn_regist = (Button) findViewById(R.id.btn_regist);
    }

    private void addListener() {
        tv_back.setOnClickListener(click);
        btn_get_code.setOnClickListener(click);
        btn_regist.setOnClickListener(click);
    }

    /**
     * One listener serves all three clickable views and branches on the view id.
     */
    View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_back:
                    finish();
                    break;
                case R.id.btn_regist:
                    // Checks run in this order and only the first failure is shown: empty code,
                    // empty password, mismatched confirmation, then length. For example "abc12" (5
                    // characters) typed twice passes the first three checks and stops at the
                    // length rule. Lengths 6 to 15 inclusive are accepted. The phone field is not
                    // checked on this path.
                    if (TextUtils.isEmpty(et_code.getText().toString())) {
                        Base.showToast(RegistActivity.this, "验证码为空", Toast.LENGTH_LONG);
                    } else if (TextUtils.isEmpty(et_pwd.getText().toString())) {
                        Base.showToast(RegistActivity.this, "请输入密码", Toast.LENGTH_LONG);
                    } else if (!et_pwd.getText().toString().equals(et_confirm_pwd.getText().toString())) {
                        Base.showToast(RegistActivity.this, "两次输入密码不一致", Toast.LENGTH_LONG);
                    }else if (et_pwd.getText().toString().length() < 6 ||et_pwd.getText().toString().length() > 15){
                        Base.showToast(RegistActivity.this,"密码长度为6-15位",Toast.LENGTH_LONG);
                    }else {
                        regist();
                    }
                    break;
                case R.id.btn_get_code:
                    // Only emptiness is checked here; the number's format is left to the server.
                    if (TextUtils.isEmpty(et_num.getText().toString())) {
                        Toast.makeText(RegistActivity.this, "请输入电话号码", Toast.LENGTH_LONG).show();
                    } else {
                        getVerficationCode();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private void regist() {
        JSONObject jsonObj = new JSONObject();

        try {
            jsonObj.put("phone", et_num.getText().toString());
            jsonObj.put("code", et_code.getText().toString());
            jsonObj.put("password", et_pwd.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams p = new RequestParams();
        // Same envelope as the code request: the JSON is DES-encrypted, then Base64-encoded under
        // "alldata".
        p.put("alldata", Base64.encodeBytes(StringUtils.DES.encrypt(jsonObj.toString().getBytes())));
        String url = "https://api.event-hub.example/sign/reg.html";
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(url, p, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    // A reply without "alldata" is ignored and nothing is shown.
                    if (response.has("alldata")) {
                        String realContent = response.getString("alldata");
                        byte[] decode = Base64.decode(realContent);
                        realContent = StringUtils.DES.decrypt(decode);
                        JSONObject object = new JSONObject(realContent);
                        Log.i("TAG", "status=" + object.optInt("status"));
                        int status = object.getInt("status");
                        String msg = object.getString("msg");
                        if (status == 1) {
                            Base.showToast(RegistActivity.this, msg, Toast.LENGTH_LONG);
                            JSONObject object2 = object.getJSONObject("data");
                            String uid = object2.getString("uid");
                            String token = object2.getString("token");
                            String display_name = object2.getString("display_name");
                            String avatar = object2.getString("avatar");
                            String user_type = object2.getString("user_type");
                            // The session fields are saved under "myfile" with commit, which
                            // writes synchronously, so they are stored before MainActivity is
                            // started below.
                            ud = getSharedPreferences("myfile", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = ud.edit();
                            editor.putString("uid", uid);
                            editor.putString("token", token);
                            editor.putString("display_name", display_name);
                            editor.putString("avatar", avatar);
                            editor.putString("user_type", user_type);
                            editor.commit();
                            // Hides the soft keyboard if it is open, since this activity is about
                            // to finish.
                            if (KeyboardUtils.isSoftInputShow(RegistActivity.this)){
                                KeyboardUtils.closeKeyboard(RegistActivity.this);
                            }
                            Intent intent = new Intent(RegistActivity.this, MainActivity.class);
                            RegistActivity.this.startActivity(intent);
                            RegistActivity.this.finish();
                            // Also finishes the login screen through LoginActivity's static
                            // activity field, leaving MainActivity as the visible screen.
                            LoginActivity.activity.finish();
                        }else {
                            Base.showToast(RegistActivity.this,msg,Toast.LENGTH_LONG);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    private void getVerficationCode() {
        JSONObject jsonObj = new JSONObject();
        final String phone = et_num.getText().toString();
        try {
            jsonObj.put("phone", phone);
            // Type "sign_up" marks this as a registration code request. The phone is read once
            // into a final local before the request is built.
            jsonObj.put("type", "sign_up");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams p = new RequestParams();
        p.put("alldata", Base64.encodeBytes(StringUtils.DES.encrypt(jsonObj.toString().getBytes())));

        AsyncHttpClient client = new AsyncHttpClient();
        String url = "https://api.event-hub.example/comm/phonecode.html";
        client.post(url, p, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    if (response.has("alldata")) {
                        String realContent = response.getString("alldata");
                        byte[] decode = Base64.decode(realContent);
                        realContent = StringUtils.DES.decrypt(decode);
                        JSONObject object = new JSONObject(realContent);
                        int status = object.getInt("status");
                        String msg = object.getString("msg");
                        if (status == 1) {
                            Base.showToast(RegistActivity.this, msg, Toast.LENGTH_LONG);
                            //倒计时
                            if (task != null) {
                                task.cancel();
                            }
                            task = new TimerTask() {
                                @Override
                                public void run() {
                                    // A TimerTask runs on the timer's background thread, so each
                                    // tick switches to the UI thread before touching the button.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Trace with time = 60: the first tick at 0 ms shows
                                            // "60" and each later second shows one less. The tick
                                            // at 60 s shows "0", and the tick at 61 s sees -1,
                                            // restores the button label and cancels itself.
                                            if (time < 0) {
                                                btn_get_code.setEnabled(true);
                                                btn_get_code.setText("获取验证码");
                                                btn_get_code.setClickable(true);
                                                task.cancel();
                                            } else {
                                                btn_get_code.setText(time + "");
                                                // Clicks are turned off during the countdown so
                                                // repeat taps do nothing; the reset branch turns
                                                // them back on.
                                                btn_get_code.setClickable(false);
                                            }
                                            time--;
                                        }
                                    });
                                }
                            };
                            time = 60;
                            // Time is set before scheduling so that the zero-delay first tick
                            // already reads 60.
                            timer.schedule(task, 0, 1000);
                        }else {
                            Base.showToast(RegistActivity.this,msg,Toast.LENGTH_LONG);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the shared timer stops any running countdown; a cancelled Timer cannot
        // schedule again.
        timer.cancel();
    }
}
