/*
 * Wires an ExhibitionFragment's view fields to views in its layout and later clears them. The
 * constructor finds refresh_schedule_layout and rcv_recycler in source and stores them as the
 * target's refresh_layout and rcv_recycler. unbind nulls both fields and the stored target.
 */
package com.velnorio.sce.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnorio.sce.R;

public class ExhibitionFragment_ViewBinding<T extends ExhibitionFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ExhibitionFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_schedule_layout, "field 'refresh_layout'", SwipeRefreshLayout.class);
    target.rcv_recycler = Utils.findRequiredViewAsType(source, R.id.rcv_recycler, "field 'rcv_recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding is unbound once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refresh_layout = null;
    target.rcv_recycler = null;

    this.target = null;
  }
}
