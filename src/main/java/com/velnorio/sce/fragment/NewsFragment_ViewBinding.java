/*
 * Binds three views of a NewsFragment's layout to its fields: refresh_layout as
 * mSwipeRefreshLayout, rcv_recycler as mRecyclerView and rv_match_name as a second RecyclerView.
 * No listeners are set, so unbind only nulls those fields and the target.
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

public class NewsFragment_ViewBinding<T extends NewsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public NewsFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The layout id and the field name differ here. The quoted text only names the field in the
    // error thrown when the view is missing or has another type.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcv_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.rv_match_name = Utils.findRequiredViewAsType(source, R.id.rv_match_name, "field 'rv_match_name'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.rv_match_name = null;

    this.target = null;
  }
}
