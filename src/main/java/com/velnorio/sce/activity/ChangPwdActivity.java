/*
 * Password-change screen that checks three input fields locally and then posts the old and new
 * passwords to a reset endpoint. The request carries the uid and token read from MainActivity's
 * static fields. The request JSON is DES-encrypted with StringUtils.DES, Base64-encoded and sent
 * as the single form field "alldata". The reply's "alldata" is decoded in reverse: Base64, then
 * DES, then JSON. A status of 1 closes the screen, and the server's message is toasted in every
 * parsed case.
 */
package com.velnorio.sce.activity;

import android.app.Activity;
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

import org.apache.http.Header;
import org.json.JSONObject;

public class ChangPwdActivity extends Activity {

    TextView tv_back;
    EditText et_old_pwd,et_new_pwd,et_confirm_pwd;
    Button btn_change_pwd;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pwd);
        // initViews must run first, because addListener calls setOnClickListener on the fields
        // that initViews assigns.
        initViews();
        addListener();
    }

    private void initViews() {
        tv_back = (TextView) findViewById(R.id.tv_back);
        et_old_pwd = (EditText) findViewById(R.id.et_old_pwd);
        et_new_pwd = (EditText) findViewById(R.id.et_new_pwd);
        et_confirm_pwd = (EditText) findViewById(R.id.et_confirm_pwd);
        btn_change_pwd = (Button) findViewById(R.id.btn_change_pwd);
    }
    private void addListener(){
        tv_back.setOnClickListener(click);
        btn_change_pwd.setOnClickListener(click);
    }
    /**
     * One listener serves both the back text and the submit button, choosing by view id.
     */
    View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.tv_back:
                    // Hides the soft keyboard before finishing so it does not stay open over the
                    // previous screen.
                    if (KeyboardUtils.isSoftInputShow(ChangPwdActivity.this)) {
                        KeyboardUtils.closeKeyboard(ChangPwdActivity.this);
                    }
                    finish();
                    break;
                case R.id.btn_change_pwd:
                    // Checks run in order and only the first failure is toasted: old password
                    // empty, new password empty, confirmation mismatch, then length. Because an
                    // empty new password is already caught, the mismatch check only compares two
                    // non-empty values against each other.
                    if (TextUtils.isEmpty(et_old_pwd.getText().toString())){
                        Base.showToast(ChangPwdActivity.this,"请输入旧密码",Toast.LENGTH_LONG);
                    }else if (TextUtils.isEmpty(et_new_pwd.getText().toString())){
                        Base.showToast(ChangPwdActivity.this,"请输入新密码",Toast.LENGTH_LONG);
                    }else if (!et_new_pwd.getText().toString().equals(et_confirm_pwd.getText().toString())){
                        Base.showToast(ChangPwdActivity.this,"两次输入密码不一致",Toast.LENGTH_LONG);
                    }else if (!(et_new_pwd.getText().toString().length()>=6)||!(et_new_pwd.getText().toString().length()<=15)){
                        Base.showToast(ChangPwdActivity.this,"密码长度为6-15位",Toast.LENGTH_LONG);
                    }else {
                        change();
                    }
                    break;
            }
        }
    };

    /**
     * Builds the JSON body, encrypts and encodes it, and posts it asynchronously; the result
     * arrives in onSuccess.
     */
    private void change() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("uid",MainActivity.uid);
            jsonObj.put("token",MainActivity.token);
            jsonObj.put("org_password",et_old_pwd.getText().toString());
            jsonObj.put("password",et_new_pwd.getText().toString());
        }catch (Exception e){
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        // getBytes() without an argument uses the platform default charset before encryption.
        params.put("alldata", Base64.encodeBytes(StringUtils.DES.encrypt(jsonObj.toString().getBytes())));
        String url="https://api.expo-app.example/account/resetpassword.html";
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    // A missing "alldata" key, a bad Base64 or DES payload, or missing
                    // "status"/"msg" keys all throw here and end in the "解析错误" toast.
                    String realContent =response.getString("alldata");
                    byte[] de = Base64.decode(realContent);
                    realContent = StringUtils.DES.decrypt(de);
                    JSONObject object = new JSONObject(realContent);
                    Log.i("TAG", "object=" + object);
                    int status = object.getInt("status");
                    String msg = object.getString("msg");
                    // Only status 1 closes the screen. Any other status leaves the form open for
                    // another try, but msg is still shown below.
                    if (status==1){
                        if (KeyboardUtils.isSoftInputShow(ChangPwdActivity.this)) {
                            KeyboardUtils.closeKeyboard(ChangPwdActivity.this);
                        }
                        finish();
                    }
                    Toast.makeText(ChangPwdActivity.this,msg,Toast.LENGTH_LONG).show();
                }catch (Exception e){
                    e.printStackTrace();
                    Toast.makeText(ChangPwdActivity.this, "解析错误", Toast.LENGTH_LONG).show();
                }
            }
        });
    }
}
