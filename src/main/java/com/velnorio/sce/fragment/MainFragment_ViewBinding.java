/*
 * Binds a MainFragment's five bottom tab RadioButtons (home, news, agenda, exhibition, my) to its
 * fields. Each button's click is routed to the target's onViewClicked along with the clicked view.
 * Each found view is also kept in a private field of this class, so that unbind can later remove
 * the listener set here and then null the target's fields and the target itself.
 */
package com.velnorio.sce.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnorio.sce.R;

public class MainFragment_ViewBinding<T extends MainFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the listener from rb_home. The next four fields do the same for
   * news, agenda, exhibition and my.
   */
  private View view2131296527;

  private View view2131296528;

  private View view2131296529;

  private View view2131296530;

  private View view2131296531;

  @UiThread
  public MainFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and its message names the field and
    // method that needed it. castView then checks that the view is a RadioButton.
    view = Utils.findRequiredView(source, R.id.rb_home, "field 'rb_home' and method 'onViewClicked'");
    target.rb_home = Utils.castView(view, R.id.rb_home, "field 'rb_home'", RadioButton.class);
    view2131296527 = view;
    // A DebouncingOnClickListener ignores clicks that arrive before the previous click has been
    // handled, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked button, so this one handler serves all five tabs.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_news, "field 'rb_news' and method 'onViewClicked'");
    target.rb_news = Utils.castView(view, R.id.rb_news, "field 'rb_news'", RadioButton.class);
    view2131296528 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_agenda, "field 'rb_agenda' and method 'onViewClicked'");
    target.rb_agenda = Utils.castView(view, R.id.rb_agenda, "field 'rb_agenda'", RadioButton.class);
    view2131296529 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_exhibition, "field 'rb_exhibition' and method 'onViewClicked'");
    target.rb_exhibition = Utils.castView(view, R.id.rb_exhibition, "field 'rb_exhibition'", RadioButton.class);
    view2131296530 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_my, "field 'rb_my' and method 'onViewClicked'");
    target.rb_my = Utils.castView(view, R.id.rb_my, "field 'rb_my'", RadioButton.class);
    view2131296531 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind nulls target at its end, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rb_home = null;
    target.rb_news = null;
    target.rb_agenda = null;
    target.rb_exhibition = null;
    target.rb_my = null;

    // Removing the listeners stops the views from keeping the old target reachable through the
    // anonymous listeners that hold it.
    view2131296527.setOnClickListener(null);
    view2131296527 = null;
    view2131296528.setOnClickListener(null);
    view2131296528 = null;
    view2131296529.setOnClickListener(null);
    view2131296529 = null;
    view2131296530.setOnClickListener(null);
    view2131296530 = null;
    view2131296531.setOnClickListener(null);
    view2131296531 = null;

    this.target = null;
  }
}
