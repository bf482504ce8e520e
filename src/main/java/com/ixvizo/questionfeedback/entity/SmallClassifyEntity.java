/*
 * Shown in the picker by its name through getText; it has no setters, so parsing fills id and name
 * by reflection.
 */
package com.ixvizo.questionfeedback.entity;

import com.ixvizo.questionfeedback.view.pickerview.PickerView;

/** 二级问题分类 */
public class SmallClassifyEntity implements PickerView.PickerItem {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String getText() {
        return name;
    }
}
