/*
 * Shows the signed-in user's profile page. initView registers with EventBus, sets the login/logout
 * label from MainActivity's uid and token, opens the "myfile" preferences and starts the refresh
 * spinner. initData then posts the encrypted uid and token and fills the profile fields from the
 * decrypted reply, and setOnclick later passes those fields to other activities. Pull-to-refresh
 * and a HomeRadioClickEvent for PAGE_MY both rerun initData. Logging out, whether by tap or
 * because the server rejects the session, blanks the local uid and token and writes empty strings
 * under the stored session keys.
 */
package com.velnorio.sce.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;
import com.velnorio.sce.MainActivity;
import com.velnorio.sce.Utils.utils.MapUtlis;
import com.velnorio.sce.Utils.utils.VelnorioDev.tianyuan.Encryption.Base64;
import com.velnorio.sce.Utils.utils.VelnorioDev.tianyuan.Encryption.StringUtils;
import com.velnorio.sce.activity.ActivationGuestActivity;
import com.velnorio.sce.activity.ChangPwdActivity;
import com.velnorio.sce.activity.LoginActivity;
import com.velnorio.sce.activity.MenberInfoActivity;
import com.velnorio.sce.activity.MyQRCodeActivity;
import com.velnorio.sce.activity.MyScheduleActivity;
import com.velnorio.sce.activity.SignUpMessageActivity;
import com.velnorio.sce.activity.WebActivity;
import com.velnorio.sce.activity.WebHtmlActivity;
import com.velnorio.sce.base.BaseFragment;
import com.velnorio.sce.event.HomeRadioClickEvent;
import com.velnorio.sce.net.ToastFailureHandler;
import com.velnorio.sce.widget.view.CircleImageView;

import java.net.URISyntaxException;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class MyFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(com.velnorio.sce.R.id.rl_my_qr_code)
    RelativeLayout rl_my_qr_code;
    @BindView(com.velnorio.sce.R.id.civ_center_head)
    CircleImageView civ_center_head;
    @BindView(com.velnorio.sce.R.id.tv_exit)
    TextView tv_exit;
    @BindView(com.velnorio.sce.R.id.rl_member_information)
    RelativeLayout rl_member_information;
    @BindView(com.velnorio.sce.R.id.rl_activation_guest)
    RelativeLayout rl_activation_guest;
    @BindView(com.velnorio.sce.R.id.rl_my_schedule)
    RelativeLayout rl_my_schedule;
    @BindView(com.velnorio.sce.R.id.rl_change_pwd)
    RelativeLayout rl_change_pwd;
    @BindView(com.velnorio.sce.R.id.rl_navigation)
    RelativeLayout rl_navigation;
    @BindView(com.velnorio.sce.R.id.rl_about_our)
    RelativeLayout rl_about_our;
    @BindView(com.velnorio.sce.R.id.rl_exit)
    RelativeLayout rl_exit;
    @BindView(com.velnorio.sce.R.id.rl_sign_up_message)
    RelativeLayout rl_sign_up_message;
    @BindView(com.velnorio.sce.R.id.rl_user_protocol)
    RelativeLayout rl_user_protocol;
    @BindView(com.velnorio.sce.R.id.refresh_layout)
    SwipeRefreshLayout refresh_layout;

    /**
     * Copies of MainActivity.uid and token taken in initView. Logout clears only these copies and
     * rl_exit reads them, while initData sends MainActivity's values.
     */
    private String uid;
    private String token;
    /**
     * Preferences file "myfile" and its editor, both opened in initView. Logout writes empty
     * strings under seven session keys through this editor.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    /**
     * Profile fields filled by a successful initData reply. They remain null until then, so
     * tapping member info or user agreement earlier passes null extras.
     */
    private String display_name;
    private String avatar;
    private String phone;
    private String sex;
    private String type;
    private String agreement;
    /**
     * Reused by map() to hold the navigation intent built from a URI string.
     */
    private Intent intent;

    @Override
    protected int getContentLayout() {
        return com.velnorio.sce.R.layout.fragment_my;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Guard keeps a repeated initView from registering twice, which EventBus rejects by
        // throwing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Label decided from MainActivity's static session values: if either one is empty, the
        // user counts as logged out.
        if (TextUtils.isEmpty(MainActivity.token) || TextUtils.isEmpty(MainActivity.uid)) {
            tv_exit.setText("登录");
        } else {
            tv_exit.setText("退出登录");
        }

        sp = getContext().getSharedPreferences("myfile", Context.MODE_PRIVATE);
        editor = sp.edit();

        refresh_layout.setOnRefreshListener(this);
        // Spinner is turned on here and turned off by initData's success and finish callbacks.
        refresh_layout.setRefreshing(true);
        refresh_layout.setColorSchemeResources(com.velnorio.sce.R.color.default_purple);
        uid = MainActivity.uid;
        token = MainActivity.token;
    }

    @Override
    protected void initListener() {


    }

    @OnClick({com.velnorio.sce.R.id.rl_my_qr_code, com.velnorio.sce.R.id.rl_member_information, com.velnorio.sce.R.id.rl_activation_guest,
            com.velnorio.sce.R.id.rl_my_schedule, com.velnorio.sce.R.id.rl_change_pwd, com.velnorio.sce.R.id.rl_navigation, com.velnorio.sce.R.id.rl_about_our,
            com.velnorio.sce.R.id.rl_exit, com.velnorio.sce.R.id.rl_sign_up_message, com.velnorio.sce.R.id.rl_user_protocol})
    public void setOnclick(View view) {
        // Most rows just open an activity. Member info forwards the five profile fields, and the
        // two web rows pass a title and a back label along with a URL or the agreement text.
        switch (view.getId()) {
            case com.velnorio.sce.R.id.rl_my_qr_code:
                Intent intent_QR = new Intent(getContext(), MyQRCodeActivity.class);
                startActivity(intent_QR);
                break;
            case com.velnorio.sce.R.id.rl_sign_up_message:
                Intent intent_message = new Intent(getContext(), SignUpMessageActivity.class);
                startActivity(intent_message);
                break;
            case com.velnorio.sce.R.id.rl_member_information:
                Intent intent_info = new Intent(getContext(), MenberInfoActivity.class);
                intent_info.putExtra("civ_pic", avatar);
                intent_info.putExtra("name", display_name);
                intent_info.putExtra("phone", phone);
                intent_info.putExtra("sex", sex);
                intent_info.putExtra("type", type);
                startActivity(intent_info);
                break;
            case com.velnorio.sce.R.id.rl_activation_guest:
                Intent intent_guest = new Intent(getContext(), ActivationGuestActivity.class);
                startActivity(intent_guest);
                break;
            case com.velnorio.sce.R.id.rl_my_schedule:
                Intent intent_my_schedule = new Intent(getContext(), MyScheduleActivity.class);
                startActivity(intent_my_schedule);
                break;
            case com.velnorio.sce.R.id.rl_change_pwd:
                Intent intent_pwd = new Intent(getContext(), ChangPwdActivity.class);
                startActivity(intent_pwd);

                break;
            case com.velnorio.sce.R.id.rl_navigation:
                map();
                break;
            case com.velnorio.sce.R.id.rl_about_our:
                Intent intent_about = new Intent(getContext(), WebActivity.class);
                intent_about.putExtra("url", "https://api.fairsite.example/main/aboutwe.html");
                intent_about.putExtra("name", "关于我们");
                intent_about.putExtra("backName", "我的");
                startActivity(intent_about);
                break;
            case com.velnorio.sce.R.id.rl_user_protocol:
                Intent intent_user = new Intent(getContext(), WebHtmlActivity.class);
                intent_user.putExtra("agreement", agreement);
                intent_user.putExtra("name", "用户协议");
                intent_user.putExtra("backName", "我的");
                startActivity(intent_user);

                break;
            case com.velnorio.sce.R.id.rl_exit:
                // Uses the fragment's copies rather than MainActivity's, so after a logout here
                // the next tap opens LoginActivity. Logout clears the same seven keys as the
                // rejected-session branch of initData, and commit writes them synchronously.
                if (TextUtils.isEmpty(token) || TextUtils.isEmpty(uid)) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                } else {
                    uid = "";
                    token = "";
                    tv_exit.setText("登录");
                    editor.putString("uid", "");
                    editor.putString("token", "");
                    editor.putString("display_name", "");
                    editor.putString("phone", "");
                    editor.putString("hide_phone", "");
                    editor.putString("avatar", "");
                    editor.putString("user_type", "");
                    editor.commit();
                }
                break;
        }
    }

    /**
     * Checks installed map apps in a fixed order by package name through MapUtlis.isAvilible and
     * launches navigation to one fixed coordinate in the first app found. When none is installed
     * it shows a toast instead.
     */
    private void map() {
        if (MapUtlis.isAvilible(getContext(), "com.baidu.BaiduMap")) {//传入指定应用包名
            try {
                intent = Intent.getIntent("intent://map/direction?destination=latlng:29.719374,106.540209|name:我的目的地&mode=driving&region=北京&src=慧医#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                // Intent.getIntent parses the whole intent from a URI string. A URISyntaxException
                // is only logged, so nothing is launched and no message is shown.
                getContext().startActivity(intent); //启动调用
            } catch (URISyntaxException e) {
                Log.e("intent", e.getMessage());
            }
        } else if (MapUtlis.isAvilible(getContext(), "com.autonavi.minimap")) {//传入指定应用包名

            try {
                intent = Intent.getIntent("androidamap://navi?sourceApplication=慧医&poiname=我的目的地&lat=29.719374&lon=106.540209&dev=0");
                getContext().startActivity(intent); //启动调用

            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        } else if (MapUtlis.isAvilible(getContext(), "com.google.android.apps.maps")) {
            // 根据经纬度导航
            Uri gmmIntentUri = Uri.parse("google.navigation:q=29.719374,106.540209");
            // ACTION_VIEW restricted with setPackage, so only that app can handle the navigation
            // URI.
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
            mapIntent.setPackage("com.google.android.apps.maps");
            getContext().startActivity(mapIntent);
        } else {
            Toast.makeText(getContext(), "您尚未安装地图", Toast.LENGTH_LONG).show();

        }
    }

    @Override
    protected void initData() {
        // Builds {uid, token} from MainActivity's statics and serialises it. It then encrypts the
        // bytes with StringUtils.DES, Base64-encodes them and posts the result as the single form
        // field alldata.
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("uid", MainActivity.uid);
            jsonObj.put("token", MainActivity.token);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.put("alldata", Base64.encodeBytes(StringUtils.DES.encrypt(jsonObj.toString().getBytes())));
        String url = "https://api.fairsite.example/account/myinfo.html";
        AsyncHttpClient client = new AsyncHttpClient();
        // Failure handling is left to ToastFailureHandler; this subclass overrides only success
        // and finish.
        client.post(url, params, new ToastFailureHandler(getContext()) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);

                // Stops the spinner 800 ms after success. refresh_layout is checked again because
                // the runnable runs later.
                refresh_layout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (refresh_layout != null) {
                            refresh_layout.setRefreshing(false);
                        }
                    }
                }, 800);

                try {
                    // Unwraps the reply in reverse of the request: Base64-decode alldata, decrypt
                    // it, then parse the JSON. A reply without alldata is ignored and leaves the
                    // fields unchanged.
                    if (response.has("alldata")) {
                        String realContent = response.getString("alldata");
                        byte[] de = Base64.decode(realContent);
                        realContent = StringUtils.DES.decrypt(de);

                        JSONObject object = new JSONObject(realContent);
                        Log.i("TAG", "object=" + object);
                        int status = object.getInt("status");
                        String msg = object.getString("msg");
                        // Status 1 means a valid profile. The data keys are read with getString,
                        // so a missing key throws into the catch, which shows a parse-error toast
                        // while the fields assigned before it keep their new values.
                        if (status == 1) {
                            JSONObject obj = object.getJSONObject("data");
                            display_name = obj.getString("display_name");
                            avatar = obj.getString("avatar");
                            phone = obj.getString("phone");
                            sex = obj.getString("sex");
                            type = obj.getString("type");
                            agreement = obj.getString("agreement");
                            // The avatar is loaded only when non-empty; otherwise civ_center_head
                            // keeps its current image.
                            if (!TextUtils.isEmpty(avatar)) {
                                Picasso.with(getContext()).load(avatar).into(civ_center_head);
                            }
                        } else {
                            // Any status other than 1 is treated as an ended session. The same
                            // clearing as a logout tap runs, then the server's msg is shown.
                            uid = "";
                            token = "";
                            tv_exit.setText("登录");
                            editor.putString("uid", "");
                            editor.putString("token", "");
                            editor.putString("display_name", "");
                            editor.putString("phone", "");
                            editor.putString("hide_phone", "");
                            editor.putString("avatar", "");
                            editor.putString("user_type", "");
                            editor.commit();
                            Toast.makeText(getContext(), msg, Toast.LENGTH_LONG).show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getContext(), "解析错误", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish follows both success and failure, so failed requests also stop the
                // spinner.
                refresh_layout.setRefreshing(false);
            }
        });

    }

    @Subscribe(threadMode=ThreadMode.MAIN)
    public void onRadioClick(HomeRadioClickEvent event){
        // Reloads only on a repeat tap on the already-selected my tab, and only when no refresh is
        // running, so rapid taps do not start overlapping requests.
        if(event.getClickPosition() == MainFragment.PAGE_MY){
            if(refresh_layout != null && !refresh_layout.isRefreshing()){
                refresh_layout.setRefreshing(true);
                initData();
            }
        }
    }

    @Override
    public void onRefresh() {

        // The swipe gesture has already shown the spinner; success or onFinish clears it.
        initData();
    }
}
