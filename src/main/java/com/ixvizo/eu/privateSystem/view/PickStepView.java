package com.ixvizo.eu.privateSystem.view;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel of step values: the PickAngelView wheel over a list of Angel items, reporting the chosen
 * item.
 */
public class PickStepView extends PickAngelView {

    public PickStepView(Context context) {
        super(context);
    }

    public PickStepView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItems(final List<Angel> items, final OnItemSelectedListener<Angel> listener) {
        final List<Integer> values = new ArrayList<>(items.size());
        for (Angel item : items) {
            values.add(item.getValue());
        }
        setData(values);
        setOnSelectListener(new onSelectListener() {
            @Override
            public void onSelect(int text) {
                listener.onItemSelected(items.get(values.indexOf(text)));
            }
        });
    }

    public interface OnItemSelectedListener<T> {
        void onItemSelected(T item);
    }

    /**
     * One step value; its text is the number in decimal.
     */
    public static class Angel {
        private int value;

        public Angel(int value) {
            this.value = value;
        }

        public String getText() {
            return String.valueOf(value);
        }

        public int getValue() {
            return value;
        }
    }
}
