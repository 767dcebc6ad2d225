package com.velnorio.sce;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.velnorio.sce.base.BaseActivity;
import com.velnorio.sce.fragment.MainFragment;

/**
 * Hosts the main fragment and keeps the logged-in user's uid and token in static fields for other
 * screens' requests. Both are read from the private "myfile" preferences at start and re-read
 * whenever that file changes, until the activity is destroyed.
 */
public class MainActivity extends BaseActivity {
    // 当前登录用户，登录/注册写入、退出清空的都是 "myfile"
    public static String uid;
    public static String token;

    private SharedPreferences sp;
    // 登录或退出时 "myfile" 改变，跟着更新 uid、token
    private final SharedPreferences.OnSharedPreferenceChangeListener mUserListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            readUser();
        }
    };

    @Override
    protected int getContentLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        sp = getSharedPreferences("myfile", Context.MODE_PRIVATE);
        readUser();
        sp.registerOnSharedPreferenceChangeListener(mUserListener);
        if (savedInstanceState == null) {
            // Only on a fresh start; after recreation the fragment manager restores the existing
            // fragment itself.
            loadRootFragment(R.id.fl_main, new MainFragment());
        }
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
    }

    private void readUser() {
        // Missing keys give empty strings, so a logged-out user sends "" rather than null.
        uid = sp.getString("uid", "");
        token = sp.getString("token", "");
    }

    @Override
    protected void onDestroy() {
        sp.unregisterOnSharedPreferenceChangeListener(mUserListener);
        super.onDestroy();
    }
}
