/*
 * Has no setters, so its fields come from reflection-based parsing. getText returns name for the
 * picker row, and subs stays null if the data has none.
 */
package com.ixvizo.questionfeedback.entity;

import com.ixvizo.questionfeedback.view.pickerview.PickerView;

import java.util.List;

/** 一级问题分类, subs 为其二级分类 */
public class ClassifyEntity implements PickerView.PickerItem {
    private int id;
    private String name;
    private List<SmallClassifyEntity> subs;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<SmallClassifyEntity> getSubs() {
        return subs;
    }

    @Override
    public String getText() {
        return name;
    }
}
