/*
 * Picker item whose row text is its name; with no setters, id and name are filled only by
 * reflection-based parsing.
 */
package com.ixvizo.questionfeedback.entity;

import com.ixvizo.questionfeedback.view.pickerview.PickerView;

/** 职位 */
public class JobEntity implements PickerView.PickerItem {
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
