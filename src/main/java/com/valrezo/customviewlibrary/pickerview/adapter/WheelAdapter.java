package com.valrezo.customviewlibrary.pickerview.adapter;

/**
 * getItem and indexOf use the same zero-based positions, from 0 to getItemsCount() minus one.
 */
public interface WheelAdapter<T> {
    /**
     * 获取该位置上的item
     *
     * @param index 下标
     * @return Item
     */
    T getItem(int index);

    /**
     * 获取整个列表的ITEM个数
     *
     * @return 列表的大小
     */
    int getItemsCount();

    /**
     * 获取指定数据在列表中的位置序列
     *
     * @param o the item
     * @return the index
     */
    int indexOf(T o);
}
