/*
 * Hosts five bottom-tab child fragments in one container and switches between them by showing one
 * and hiding the previous one, with radio buttons acting as the tab bar. On a fresh start initView
 * creates and loads all five fragments. After re-creation it looks the existing ones up again and
 * restores the tab index that onSaveInstanceState saved under "PAGE". prePositon holds the visible
 * tab index, and onViewClicked, checkRadio, reset and onSaveInstanceState all read and update it.
 * Tapping the tab that is already selected posts a HomeRadioClickEvent, and the activity finishes
 * only on two back presses within WAIT_TIME.
 */
package com.velnorio.sce.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.velnorio.sce.event.HomeRadioClickEvent;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;

public class MainFragment extends BaseMainFragment{

    @BindView(com.velnorio.sce.R.id.rb_home) RadioButton rb_home;
    @BindView(com.velnorio.sce.R.id.rb_news) RadioButton rb_news;
    @BindView(com.velnorio.sce.R.id.rb_agenda) RadioButton rb_agenda;
    @BindView(com.velnorio.sce.R.id.rb_exhibition) RadioButton rb_exhibition;
    @BindView(com.velnorio.sce.R.id.rb_my) RadioButton rb_my;

    /**
     * Tab indexes. Each one is also the slot of its fragment in mFragments, so the order here must
     * match the order in which initView fills the array.
     */
    public static final int PAGE_HOME = 0;
    public static final int PAGE_NEWS = 1;
    public static final int PAGE_AGENDA = 2;
    public static final int PAGE_EXHIBITION = 3;
    public static final int PAGE_MY = 4;

    /**
     * Window in milliseconds within which a second back press finishes the host activity.
     */
    private static final long WAIT_TIME = 2000L;
    /**
     * Time in ms of the last back press that did not exit. Because it starts at 0, the difference
     * on the very first press is huge and that press only records the time.
     */
    private long TOUCH_TIME = 0;
    /**
     * Index of the visible tab. checkRadio uses it as the page to hide, and it is saved across
     * re-creation.
     */
    public int prePositon=PAGE_HOME;
    // 底部fragment
    private SupportFragment[] mFragments = new SupportFragment[5];

    @Override
    protected int getContentLayout() {
        return com.velnorio.sce.R.layout.main_fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // 恢复各个fragment实例
        SupportFragment firstFragment = findChildFragment(HomeFragment.class);
        // Finding a HomeFragment among the children means they survived re-creation, so the
        // existing instances are reused instead of loading new ones.
        if (firstFragment == null) {
            mFragments[0] = new HomeFragment();
            mFragments[1] = new NewsFragment();
            mFragments[2] = new Agenda2Fragment();
            mFragments[3] = new ExhibitionFragment();
            mFragments[4] = new MyFragment();

            // Adds all five fragments to fl_container at once with PAGE_HOME visible, so later
            // switches only toggle visibility.
            loadMultipleRootFragment(com.velnorio.sce.R.id.fl_container, PAGE_HOME, mFragments[0], mFragments[1], mFragments[2], mFragments[3], mFragments[4]);
            prePositon=PAGE_HOME;
            rb_home.setChecked(true);
        } else {
            mFragments[0] = firstFragment;
            mFragments[1] = findChildFragment(NewsFragment.class);
            mFragments[2] = findChildFragment(Agenda2Fragment.class);
            mFragments[3] = findChildFragment(ExhibitionFragment.class);
            mFragments[4] = findChildFragment(MyFragment.class);

            int page = PAGE_HOME;
            if (savedInstanceState != null) {
                // Falls back to PAGE_HOME when there is no bundle or no "PAGE" key.
                page = savedInstanceState.getInt("PAGE", PAGE_HOME);
            }
            prePositon=page;
            // Shows the restored page, then checks the matching radio so the tab bar agrees with
            // the visible fragment.
            showHideFragment(mFragments[page]);
            switch(prePositon){
                case PAGE_HOME:
                    rb_home.setChecked(true);
                    break;
                case PAGE_NEWS:
                    rb_news.setChecked(true);
                    break;
                case PAGE_AGENDA:
                    rb_agenda.setChecked(true);
                    break;
                case PAGE_EXHIBITION:
                    rb_exhibition.setChecked(true);
                    break;
                case PAGE_MY:
                    rb_my.setChecked(true);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {

    }

    @OnClick({com.velnorio.sce.R.id.rb_home, com.velnorio.sce.R.id.rb_news, com.velnorio.sce.R.id.rb_agenda, com.velnorio.sce.R.id.rb_exhibition, com.velnorio.sce.R.id.rb_my})
    public void onViewClicked(View view) {
        // Every branch runs in the same order. The current-tab comparison must come before
        // checkRadio, because checkRadio sets prePositon to the tapped index and the comparison
        // would then always be true. A repeat tap on PAGE_MY is what makes MyFragment reload.
        switch (view.getId()) {
            case com.velnorio.sce.R.id.rb_home:
                if (prePositon == PAGE_HOME){
                    EventBus.getDefault().post(new HomeRadioClickEvent(PAGE_HOME));
                }
                checkRadio(PAGE_HOME);
                radioAnim(rb_home);
                break;
            case com.velnorio.sce.R.id.rb_news:
                if (prePositon == PAGE_NEWS){
                    EventBus.getDefault().post(new HomeRadioClickEvent(PAGE_NEWS));
                }
                checkRadio(PAGE_NEWS);
                radioAnim(rb_news);
                break;
            case com.velnorio.sce.R.id.rb_agenda:
                if(prePositon==PAGE_AGENDA){
                    EventBus.getDefault().post(new HomeRadioClickEvent(PAGE_AGENDA));
                }
                checkRadio(PAGE_AGENDA);
                radioAnim(rb_agenda);
                break;
            case com.velnorio.sce.R.id.rb_exhibition:
                if(prePositon==PAGE_EXHIBITION){
                    EventBus.getDefault().post(new HomeRadioClickEvent(PAGE_EXHIBITION));
                }
                checkRadio(PAGE_EXHIBITION);
                radioAnim(rb_exhibition);
                break;
            case com.velnorio.sce.R.id.rb_my:
                if(prePositon==PAGE_MY){
                    EventBus.getDefault().post(new HomeRadioClickEvent(PAGE_MY));
                }
                checkRadio(PAGE_MY);
                radioAnim(rb_my);
                break;
            default:
                break;
        }
    }

    /**
     * Bounces the tapped button by animating both scale axes together from 0.8 to 1.2 and back to
     * 1.0 over 300 ms, ending at normal size.
     */
    private void radioAnim(View radioBtn) {
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(radioBtn, "scaleX", 0.8f, 1.2f, 1.f);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(radioBtn, "scaleY", 0.8f, 1.2f, 1.f);
        set.playTogether(scaleXAnim, scaleYAnim);
        set.setDuration(300).start();
    }

    private void checkRadio(int position) {
        checkRadio(position, -1);
    }
    private void checkRadio(int position, int scrollToTab) {
        // Acts only on a real change: it shows the new page, hides the page at the old prePositon,
        // and only then updates prePositon. Example: switching from PAGE_NEWS (1) to PAGE_MY (4)
        // shows mFragments[4], hides mFragments[1] and sets prePositon to 4. A position outside
        // 0–4 would index past the array.
        if (prePositon != position) {
            showHideFragment(mFragments[position], mFragments[prePositon]);
            prePositon = position;
            switch (position) {
                case PAGE_HOME:
                    rb_home.setChecked(true);
                    break;
                case PAGE_NEWS:
                    rb_news.setChecked(true);
                    break;
                case PAGE_AGENDA:
                    rb_agenda.setChecked(true);
                    break;
                case PAGE_EXHIBITION:
                    rb_exhibition.setChecked(true);
                    break;
                case PAGE_MY:
                    rb_my.setChecked(true);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        // A second press less than 2000 ms after the recorded one finishes the activity; otherwise
        // the time is recorded again. Returning true in both cases consumes the press, so default
        // back handling never runs.
        if (System.currentTimeMillis() - TOUCH_TIME < WAIT_TIME) {
            _mActivity.finish();
        } else {
            TOUCH_TIME = System.currentTimeMillis();
        }
        return true;
    }

    @Override
    public void reset(){
        // Skipped when there is no view, because checkRadio touches the bound radio buttons.
        // Otherwise it returns to the home tab and asks HomeFragment to refresh.
        if(getView() != null) {
            checkRadio(PAGE_HOME);
            HomeFragment fragment = findChildFragment(HomeFragment.class);
            if (fragment != null) {
                fragment.refresh();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back under the same key by initView when the fragment is re-created.
        outState.putInt("PAGE", prePositon);
    }
}
