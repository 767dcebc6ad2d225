/*
 * Binds AgendaFragment's segment tab bar from the inflated view, and clears it again on unbind.
 */
package com.velnorio.sce.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.velnorio.sce.R;

public class AgendaFragment_ViewBinding<T extends AgendaFragment> implements Unbinder {
  protected T target;

  @UiThread
  public AgendaFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.stbTab = Utils.findRequiredViewAsType(source, R.id.stb_tab, "field 'stbTab'", SegmentTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding is one-shot: target is nulled at the end, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.stbTab = null;

    this.target = null;
  }
}
