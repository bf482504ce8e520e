/*
 * Adds no behaviour of its own; both constructors pass straight through to PickerView.
 */
package com.ixvizo.questionfeedback.view.pickerview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 第二种滚轮选择器, 条目类型为 PickerView2.PickerItem (与 PickerView 相同)。
 */
public class PickerView2 extends PickerView {

    public PickerView2(Context context) {
        super(context);
    }

    public PickerView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
