/*
 * Wraps one int as a PickerView2 item whose display text is that int in plain decimal, so 45 shows
 * as "45".
 */
package com.ixvizo.eu.privateSystem.entity;

import com.ixvizo.questionfeedback.view.pickerview.PickerView2;

public class AngelEntity implements PickerView2.PickerItem {

    private int num;

    public AngelEntity(int num){
        this.num=num;
    }
    @Override
    public String getText() {
        return String.valueOf(num);
    }
}
