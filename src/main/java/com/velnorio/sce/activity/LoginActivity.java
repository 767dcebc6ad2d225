/*
 * Signs a user in with a phone number and password. One click listener serves the back, register,
 * forgot-password and login views. Login checks that both fields hold text and then calls login(),
 * which wraps them in JSON, encrypts that with StringUtils.DES, Base64-encodes it and posts it as
 * the single alldata form field. The reply is unwrapped in reverse order, and on status 1 the user
 * fields are saved into the myfile preferences before MainActivity opens and this screen finishes.
 * onCreate must create the editor and views before any click can reach login().
 */
package com.velnorio.sce.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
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

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends Activity {

    /**
     * Set to the current instance in onCreate. The reply handler uses it as the Context for the
     * next screen and for the server-message toast, so it refers to whichever LoginActivity was
     * created last.
     */
    public static LoginActivity activity;
    private TextView tv_back;
    private TextView tv_forget_pwd;
    private TextView tv_regist;
    private EditText et_num;
    private EditText et_pwd;
    private Button btn_login;
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;

    //点击监听事件
    View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The view id picks the action, and a click from any id not listed does nothing.
            switch (v.getId()) {
                case R.id.tv_back://点击返回
                    //关闭键盘
                    if (KeyboardUtils.isSoftInputShow(LoginActivity.this)) {
                        // The keyboard is closed, only if it is showing, before finish() so it
                        // does not stay open over the screen underneath.
                        KeyboardUtils.closeKeyboard(LoginActivity.this);
                    }
                    finish();
                    break;
                case R.id.tv_regist://点击注册新用户
                    //跳转至注册
                    Intent intent4 = new Intent(LoginActivity.this,RegistActivity.class);
                    startActivity(intent4);
                    break;
                case R.id.btn_login://点击登陆
                    // isEmpty already rejects null and the empty string, so a value made only of
                    // spaces still counts as entered. The phone is checked first, so an empty
                    // phone shows only the phone message even when the password is also empty.
                    if (!TextUtils.isEmpty(et_num.getText().toString() ) && ! "".equals(et_num.getText().toString() ) ) {
                        if (!TextUtils.isEmpty(et_pwd.getText().toString() ) && ! "".equals(et_pwd.getText().toString() ) ) {
                            login();
                        }else {
                            Toast.makeText(LoginActivity.this,"请输密码",Toast.LENGTH_LONG).show();
                        }
                    }else {
                        Toast.makeText(LoginActivity.this,"请输入手机号",Toast.LENGTH_LONG).show();
                    }
                    break;
                case R.id.tv_forget_pwd://点击忘记密码
                    //跳转至忘记密码
                    Intent intent_forgetPwd =new Intent( LoginActivity.this,ForgetPwdActivity.class);
                    startActivity(intent_forgetPwd);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_login);
        activity = this;
        // MODE_PRIVATE keeps the file to this app, and the saved uid and token can only be read
        // back through this same myfile name.
        sp = getSharedPreferences("myfile",Context.MODE_PRIVATE);
        editor = sp.edit();
        setViews();
        setListener();
    }
    //初始化控件
    private void setViews() {
        et_num = (EditText) findViewById(R.id.et_num);
        et_pwd = (EditText) findViewById(R.id.et_pwd);
        tv_regist = (TextView) findViewById(R.id.tv_regist);
        tv_back = (TextView) findViewById(R.id.tv_back);
        btn_login = (Button) findViewById(R.id.btn_login);
        tv_forget_pwd = (TextView) findViewById(R.id.tv_forget_pwd);

    }
//添加监听
    private void setListener() {
        tv_back.setOnClickListener(click);
        tv_regist.setOnClickListener(click);
        btn_login.setOnClickListener(click);
        tv_forget_pwd.setOnClickListener(click);
    }
    //登陆
    private void login() {
        //封装参数和参数值
        JSONObject jsonObj = new JSONObject();
        // put throws only for a null key or a non-finite number, so with two fixed string keys the
        // catch is not expected to run. Both values are sent exactly as typed, without trimming.
        try {
            jsonObj.put("phone",et_num.getText().toString());
            jsonObj.put("password",et_pwd.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestParams params = new RequestParams();
        // Request body: the JSON text becomes bytes in the platform default charset, is
        // DES-encrypted by StringUtils and is Base64-encoded into alldata. The reply's alldata is
        // unwrapped in the opposite order below.
        params.put("alldata",Base64.encodeBytes(StringUtils.DES.encrypt(jsonObj.toString().getBytes())));
        String url = "https://api.fairapp.example/sign/login.html";
        AsyncHttpClient client = new AsyncHttpClient();
        // AsyncHttpClient runs the request off the main thread and by default delivers callbacks
        // on the calling thread, here the UI thread, so the handler may update views and start
        // activities.
        client.post(url,params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    // A reply without alldata changes nothing. A missing key, bad Base64, failed
                    // decryption or malformed JSON lands in the catch and shows the parse-error
                    // toast.
                    if (response.has("alldata")){
                        String realContent = response.getString("alldata");
                        byte[] de = Base64.decode(realContent);
                        realContent = StringUtils.DES.decrypt(de);
                        JSONObject object = new JSONObject(realContent);
                        int status = object.getInt("status");
                        String msg = object.getString("msg");
                        // Only status 1 counts as success. Any other value shows the server's msg
                        // and leaves this screen open for another try.
                        if (status ==1) {
                            // All seven fields are read before anything goes into the editor, so
                            // one missing field throws before any write and nothing is saved.
                            JSONObject obj = object.getJSONObject("data");
                            String  uid = obj.getString("uid");
                            String token = obj.getString("token");
                            String display_name = obj.getString("display_name");
                            String phone = obj.getString("phone");
                            String hide_phone = obj.getString("hide_phone");
                            String avatar = obj.getString("avatar");
                            String user_type = obj.getString("user_type");
                            //保存信息到本地
                            editor.putString("uid",uid);
                            editor.putString("token",token);
                            editor.putString("display_name",display_name);
                            editor.putString("phone",phone);
                            editor.putString("hide_phone",hide_phone);
                            editor.putString("avatar",avatar);
                            editor.putString("user_type",user_type);
                            // commit writes synchronously, so the values are stored before
                            // MainActivity starts.
                            editor.commit();
                            if (KeyboardUtils.isSoftInputShow(LoginActivity.this)) {
                                KeyboardUtils.closeKeyboard(LoginActivity.this);
                            }
                            Intent intent = new Intent(LoginActivity.activity,MainActivity.class);
                            startActivity(intent);
                            // Finishing removes the login screen, so Back from MainActivity does
                            // not return to it.
                            finish();
                        }else {
                            Base.showToast(LoginActivity.activity,msg,Toast.LENGTH_LONG);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(LoginActivity.this, "解析错误", Toast.LENGTH_LONG).show();
                }
            }
        });

    }
}
