/*
 * Binds the views of MyFragment's layout into the fragment's fields and sends taps on ten rows to
 * one handler. The constructor looks up every view under the given root. It stores 13 views into
 * the target's fields and gives each of the ten clickable rows a debouncing listener that calls
 * target.setOnclick with the tapped view. It also keeps its own reference to each clickable row so
 * that unbind can detach those listeners later. unbind must run at most once: it clears every
 * field it set, removes the listeners and drops the target.
 */
package com.velnorio.sce.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnorio.sce.R;
import com.velnorio.sce.widget.view.CircleImageView;

/**
 * Binder for one MyFragment instance, or any subclass because of the type bound. A single binder
 * is built per view hierarchy, and unbind is its only teardown path.
 */
public class MyFragment_ViewBinding<T extends MyFragment> implements Unbinder {
  /**
   * Set in the constructor and set to null at the end of unbind. A null value here marks the
   * binding as already cleared.
   */
  protected T target;

  /**
   * Each of these View fields holds a clickable row a second time, apart from the target's field.
   * unbind nulls the target fields first, so these copies are what still let it reach the rows and
   * remove their listeners.
   */
  private View rlMemberInformationView;

  private View rlActivationGuestView;

  private View rlChangePwdView;

  private View rlMyScheduleView;

  private View rlExitView;

  private View rlAboutOurView;

  private View rlUserProtocolView;

  private View rlNavigationView;

  private View rlMyQrCodeView;

  private View rlSignUpMessageView;

  /**
   * Must run on the UI thread. source is the root to search, and every id below must exist under
   * it. A missing view or a view of the wrong class throws during lookup, so the fragment never
   * receives a half-bound layout.
   */
  @UiThread
  public MyFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Finds the view and casts it in one step. The quoted description only goes into the error
    // message when the lookup or the cast fails.
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SwipeRefreshLayout.class);
    target.civ_center_head = Utils.findRequiredViewAsType(source, R.id.civ_center_head, "field 'civ_center_head'", CircleImageView.class);
    // The row is fetched as a plain View first because it is used twice: once cast into the
    // target's field and once as the owner of the click listener.
    view = Utils.findRequiredView(source, R.id.rl_member_information, "field 'rl_member_information' and method 'setOnclick'");
    target.rl_member_information = Utils.castView(view, R.id.rl_member_information, "field 'rl_member_information'", RelativeLayout.class);
    // Keeps this row for unbind. The local variable view is reused for the next row, so this
    // assignment must happen before that.
    rlMemberInformationView = view;
    // All ten rows share the same target method, so setOnclick has to tell them apart by the View
    // it receives. The debouncing base class filters rapid repeat taps before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_activation_guest, "field 'rl_activation_guest' and method 'setOnclick'");
    target.rl_activation_guest = Utils.castView(view, R.id.rl_activation_guest, "field 'rl_activation_guest'", RelativeLayout.class);
    rlActivationGuestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_change_pwd, "field 'rl_change_pwd' and method 'setOnclick'");
    target.rl_change_pwd = Utils.castView(view, R.id.rl_change_pwd, "field 'rl_change_pwd'", RelativeLayout.class);
    rlChangePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_schedule, "field 'rl_my_schedule' and method 'setOnclick'");
    target.rl_my_schedule = Utils.castView(view, R.id.rl_my_schedule, "field 'rl_my_schedule'", RelativeLayout.class);
    rlMyScheduleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_exit, "field 'rl_exit' and method 'setOnclick'");
    target.rl_exit = Utils.castView(view, R.id.rl_exit, "field 'rl_exit'", RelativeLayout.class);
    rlExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about_our, "field 'rl_about_our' and method 'setOnclick'");
    target.rl_about_our = Utils.castView(view, R.id.rl_about_our, "field 'rl_about_our'", RelativeLayout.class);
    rlAboutOurView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_protocol, "field 'rl_user_protocol' and method 'setOnclick'");
    target.rl_user_protocol = Utils.castView(view, R.id.rl_user_protocol, "field 'rl_user_protocol'", RelativeLayout.class);
    rlUserProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnclick(p0);
      }
    });
    // Bound without a listener, like refresh_layout and civ_center_head. That is why unbind only
    // nulls these three fields and has no listener to remove for them.
    target.tv_exit = Utils.findRequiredViewAsType(source, R.id.tv_exit, "field 'tv_exit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_navigation, "field 'rl_navigation' and method 'setOnclick'");
    target.rl_navigation = Utils.castView(view, R.id.rl_navigation, "field 'rl_navigation'", RelativeLayout.class);
    rlNavigationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_qr_code, "field 'rl_my_qr_code' and method 'setOnclick'");
    target.rl_my_qr_code = Utils.castView(view, R.id.rl_my_qr_code, "field 'rl_my_qr_code'", RelativeLayout.class);
    rlMyQrCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sign_up_message, "field 'rl_sign_up_message' and method 'setOnclick'");
    target.rl_sign_up_message = Utils.castView(view, R.id.rl_sign_up_message, "field 'rl_sign_up_message'", RelativeLayout.class);
    rlSignUpMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws. The caller must therefore unbind exactly
    // once for each construction.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears all 13 view fields this binder set, so the fragment no longer holds the views of a
    // layout that is being torn down.
    target.refresh_layout = null;
    target.civ_center_head = null;
    target.rl_member_information = null;
    target.rl_activation_guest = null;
    target.rl_change_pwd = null;
    target.rl_my_schedule = null;
    target.rl_exit = null;
    target.rl_about_our = null;
    target.rl_user_protocol = null;
    target.tv_exit = null;
    target.rl_navigation = null;
    target.rl_my_qr_code = null;
    target.rl_sign_up_message = null;

    // Each listener is removed before its stored reference is dropped. A listener left attached
    // would keep a reference to the fragment through its doClick call.
    rlMemberInformationView.setOnClickListener(null);
    rlMemberInformationView = null;
    rlActivationGuestView.setOnClickListener(null);
    rlActivationGuestView = null;
    rlChangePwdView.setOnClickListener(null);
    rlChangePwdView = null;
    rlMyScheduleView.setOnClickListener(null);
    rlMyScheduleView = null;
    rlExitView.setOnClickListener(null);
    rlExitView = null;
    rlAboutOurView.setOnClickListener(null);
    rlAboutOurView = null;
    rlUserProtocolView.setOnClickListener(null);
    rlUserProtocolView = null;
    rlNavigationView.setOnClickListener(null);
    rlNavigationView = null;
    rlMyQrCodeView.setOnClickListener(null);
    rlMyQrCodeView = null;
    rlSignUpMessageView.setOnClickListener(null);
    rlSignUpMessageView = null;

    // Done last. From here on, any further unbind call fails the null check above.
    this.target = null;
  }
}
