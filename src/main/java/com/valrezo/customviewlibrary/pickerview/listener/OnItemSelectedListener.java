package com.valrezo.customviewlibrary.pickerview.listener;

/**
 * Receives only a position; look the item up through the wheel's adapter.
 */
public interface OnItemSelectedListener {

    /**
     * 监听滚动条已滚动到某一位置
     *
     * @param index index of item.
     */
    void onItemSelected(int index);
}
