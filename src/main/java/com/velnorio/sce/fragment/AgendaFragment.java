/*
 * Hosts two schedule pages, the overall schedule and the sub-forum schedule, under a two-segment
 * tab bar. Both child fragments are loaded at once with index 0 visible, and tab selection toggles
 * which one is shown. It also listens on the default EventBus for home radio clicks that target
 * the agenda page.
 */
package com.velnorio.sce.fragment;

import android.os.Bundle;

import butterknife.BindView;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.velnorio.sce.R;
import com.velnorio.sce.base.BaseFragment;
import com.velnorio.sce.event.HomeRadioClickEvent;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AgendaFragment extends BaseFragment {


    @BindView(R.id.stb_tab)
    SegmentTabLayout stbTab;
    /**
     * Slot 0 holds the overall schedule and slot 1 the sub-forum schedule, matching the tab order
     * set in initView.
     */
    private SupportFragment[] mFragments = new SupportFragment[2];
    @Override
    protected int getContentLayout() {
        return R.layout.fragment_agenda;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // The guard stops a repeated initView from registering twice, which EventBus would reject.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        stbTab.setTabData(new String[]{"总体日程 ","分论坛日程"});

        mFragments[0] = new AllScheduleFragment();
        mFragments[1] = new SubFormScheduleFragment();

        loadMultipleRootFragment(R.id.fl_container,0,
                mFragments[0],
                mFragments[1]);
    }

    @Override
    protected void initListener() {
        stbTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // There are only two tabs, so the other page is always the opposite index.
                // Selecting 1 shows mFragments[1] and hides mFragments[0].
                showHideFragment(mFragments[position],mFragments[position == 0 ? 1 : 0]);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    protected void initData() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRadioClick(HomeRadioClickEvent event) {
        int clickPosition = event.getClickPosition();
        // Reacts only when the clicked position equals MainFragment.PAGE_AGENDA; other pages'
        // clicks are ignored.
        if(clickPosition==MainFragment.PAGE_AGENDA){
            initData();
        }

    }


}
