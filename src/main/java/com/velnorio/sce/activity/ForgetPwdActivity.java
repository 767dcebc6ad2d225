/*
 * Runs a password-reset screen with two server calls. Tapping the get-code button sends the phone
 * number to the phone-code endpoint, and on success starts a one-second countdown that locks the
 * button. Tapping the find-password button checks the code and both password fields, then posts
 * phone, code and new password to the find-password endpoint. Both requests wrap their JSON as
 * DES-encrypted, Base64-encoded "alldata", and read replies in the same form. The countdown shares
 * the timer, task and time fields with the UI thread, and onDestroy stops the timer.
 */
package com.velnorio.sce.activity;

import android.app.Activity;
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
import com.velnorio.sce.R;
import com.velnorio.sce.Utils.utils.Base;
import com.velnorio.sce.Utils.utils.VelnorioDev.tianyuan.Encryption.Base64;
import com.velnorio.sce.Utils.utils.VelnorioDev.tianyuan.Encryption.StringUtils;

import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPwdActivity extends Activity{
    private TextView tv_back;
    private Button btn_find_pwd;
    private EditText et_num;
    private EditText et_code;
    private EditText et_pwd;
    private EditText et_confirm_pwd;
    private SharedPreferences ud;
    private Button btn_get_code;
    /**
     * Created once per activity and reused by every countdown, so cancelling it in onDestroy stops
     * whichever countdown is pending.
     */
    private Timer timer = new Timer();
    /**
     * Seconds left in the countdown, read and decremented only inside the runOnUiThread block.
     */
    private int time;
    /**
     * Holds the current countdown so a later successful code request can cancel it before starting
     * a new one.
     */
    private TimerTask task;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd);
        // Views must be looked up before addListener, or the listener calls would hit null fields.
        setViews();
        addListener();
    }

    private void setViews(){
        et_num = (EditText)findViewById(R.id.et_num);
        et_code = (EditText)findViewById(R.id.et_code);
        et_pwd = (EditText)findViewById(R.id.et_pwd);
        et_confirm_pwd = (EditText)findViewById(R.id.et_confirm_pwd);
        btn_get_code = (Button)findViewById(R.id.btn_get_code);
        tv_back = (TextView)findViewById(R.id.tv_back);
        btn_find_pwd = (Button)findViewById(R.id.btn_find_pwd);
    }
    private void addListener(){
        tv_back.setOnClickListener(click);
        btn_get_code.setOnClickListener(click);
        btn_find_pwd.setOnClickListener(click);
    }

    /**
     * One listener serves all three clickable views and dispatches on the view id.
     */
    View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_find_pwd :
                    // Checks run in order and stop at the first failure, so only one toast shows
                    // per tap; the phone field is not checked on this path.
                    if(TextUtils.isEmpty(et_code.getText().toString())){
                        Base.showToast(ForgetPwdActivity.this, "验证码为空", Toast.LENGTH_LONG);
                    }else if(TextUtils.isEmpty(et_pwd.getText().toString())){
                        Base.showToast(ForgetPwdActivity.this, "请输入密码", Toast.LENGTH_LONG);
                    }else if(!et_pwd.getText().toString().equals(et_confirm_pwd.getText().toString())){
                        Base.showToast(ForgetPwdActivity.this, "两次输入密码不一致", Toast.LENGTH_LONG);
                    }else if(et_pwd.getText().toString().length()<6||et_pwd.getText().toString().length()>15){
                        Base.showToast(ForgetPwdActivity.this, "密码长度为6-15位", Toast.LENGTH_LONG);
                    }else{
                        ForgetPwdActivity.this.findPassword();
                    }
                    break;
                case R.id.tv_back :
                    finish();
                    break;
                case R.id.btn_get_code :
                    if (TextUtils.isEmpty(et_num.getText().toString())) {
                        Toast.makeText(ForgetPwdActivity.this, "请输入电话号码", Toast.LENGTH_LONG)
                                .show();
                    } else {
                        ForgetPwdActivity.this.getVerficationCode();
                    }
                    break;
                default :
                    break;
            }
        }
    };
    /**
     * Called only after the click checks pass, so code and password are non-empty and the two
     * password fields match here.
     */
    private void findPassword() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("phone", et_num.getText().toString());
            jsonObj.put("code", et_code.getText().toString());
            jsonObj.put("password", et_pwd.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        // The JSON text is encrypted with StringUtils.DES, Base64-encoded and sent as the single
        // "alldata" form field, the same envelope getVerficationCode uses.
        params.put("alldata", Base64.encodeBytes(StringUtils.DES.encrypt(jsonObj.toString().getBytes())));
        String url = "https://api.service-host.example/sign/findpassword.html";
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    // A reply without "alldata" is ignored silently, with no toast and no change
                    // to the screen.
                    if (response.has("alldata")) {
                        String realContent = response.getString("alldata");
                        byte[] de = Base64.decode(realContent);
                        // Reverses the request envelope: Base64-decode, then DES-decrypt to JSON
                        // text holding status and msg.
                        realContent = StringUtils.DES.decrypt(de);
                        JSONObject object = new JSONObject(realContent);
                        Log.i("TAG","object="+object);
                        int status = object.getInt("status");
                        String msg = object.getString("msg");
                        if (status == 1) {
                            Base.showToast(ForgetPwdActivity.this, msg, Toast.LENGTH_LONG);
                            // If the decrypted reply has no "data" object, this throws after the
                            // success toast. The catch then shows the parse-error toast and the
                            // screen stays open instead of finishing.
                            object.getJSONObject("data");
                            finish();
                        } else {
                            Base.showToast(ForgetPwdActivity.this, msg, Toast.LENGTH_LONG);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(ForgetPwdActivity.this, "解析错误", Toast.LENGTH_LONG).show();
                }
            }
        });
    }
    private void getVerficationCode() {
        JSONObject jsonObj = new JSONObject();
        // Final so the anonymous handler could read it; the number is sent with type "findpass".
        final String phone = et_num.getText().toString();
        try {
            jsonObj.put("phone", phone);
            jsonObj.put("type", "findpass");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.put("alldata", Base64.encodeBytes(StringUtils.DES.encrypt(jsonObj.toString().getBytes())));
        AsyncHttpClient client = new AsyncHttpClient();
        String url = "https://api.service-host.example/comm/phonecode.html";
        client.post(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    if (response.has("alldata")) {
                        String realContent = response.getString("alldata");
                        byte[] de = Base64.decode(realContent);
                        realContent = StringUtils.DES.decrypt(de);
                        JSONObject object = new JSONObject(realContent);
                        int status = object.getInt("status");
                        String msg = object.getString("msg");
                        if (status == 1) {
                            Base.showToast(ForgetPwdActivity.this, msg, Toast.LENGTH_LONG);
                            //发送验证码,倒计时
                            if (task != null) {
                                task.cancel();
                            }
                            task=new TimerTask() {
                                @Override
                                public void run() {
                                    // TimerTask runs on the timer's background thread, so the
                                    // button and the counter are touched only on the UI thread.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // With time starting at 60, the ticks show 60 down to
                                            // 0. On the 62nd tick, about 61 seconds after the
                                            // first, time is -1, so the button is restored and the
                                            // task cancels itself.
                                            if(time<0){
                                                btn_get_code.setEnabled(true);
                                                btn_get_code.setText("获取验证码");
                                                btn_get_code.setClickable(true);
                                                task.cancel();
                                            }else{
                                                btn_get_code.setText(""+time);
                                                btn_get_code.setClickable(false);
                                            }
                                            time--;
                                        }
                                    });

                                }
                            };
                            // Set before schedule so the first tick, which runs with zero delay,
                            // already sees 60.
                            time=60;
                            // First run is immediate, then every 1000 ms until the task cancels
                            // itself or the timer is cancelled.
                            timer.schedule(task, 0, 1000);
                        } else {
                            Base.showToast(ForgetPwdActivity.this, msg, Toast.LENGTH_LONG);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(ForgetPwdActivity.this, "解析错误", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending countdown ticks so they don't update views of a destroyed activity; after
        // cancel the Timer accepts no new schedules.
        timer.cancel();
    }
}
