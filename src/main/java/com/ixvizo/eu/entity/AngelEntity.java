/*
 * Wraps an int so that PickerView2 can list it; getText returns the number in decimal, so 45
 * becomes "45".
 */
package com.ixvizo.eu.entity;

import com.ixvizo.questionfeedback.view.pickerview.PickerView2;

public class AngelEntity implements PickerView2.PickerItem {
    private int num;

    public AngelEntity(int num) {
        this.num = num;
    }

    @Override
    public String getText() {
        return String.valueOf(num);
    }
}
