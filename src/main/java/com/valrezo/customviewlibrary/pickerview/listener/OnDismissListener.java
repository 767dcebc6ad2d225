/*
 * Callback for a dismissal, which gets the dismissed object untyped.
 */
package com.valrezo.customviewlibrary.pickerview.listener;

public interface OnDismissListener {

    void onDismiss(Object o);
}
