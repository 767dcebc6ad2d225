package com.valrezo.customviewlibrary.pickerview.model;

/**
 * Lets an item choose the text a picker shows for it.
 */
public interface IPickerViewData {
    /**
     * 获取PickerView要显示的文本标题
     *
     * @return the pickerview text.
     */
    String getPickerViewText();
}
