package com.talnelix.devices.interfaces;

import java.util.ArrayList;

/**
 * 筛选列表的选择回调
 * @param <T> 选中的条目类型
 * @param <E> 附带的信息（如区域名、选中id）
 */
public interface OnFiltrateSelectedListener<T, E> {
    /** 单选 */
    void onSelected(T item, E extra);

    /** 多选，没有选择时为 null */
    void onMultiple(ArrayList<T> list);
}
