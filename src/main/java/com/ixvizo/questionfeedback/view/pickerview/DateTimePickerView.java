/*
 * Combines three PickerViews into one date-and-time control whose positions map straight to
 * values. The hour and minute positions equal the hour and minute, and the day position counts
 * days from the start's midnight. Setting either bound rebuilds the day list, which resets the day
 * picker to position 0, so a selection must be set after the range.
 */
package com.ixvizo.questionfeedback.view.pickerview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 日期时间选择器: 日期、小时、分钟三个滚轮; 日期在 [startDate, endDate] 之间, 选中的时间也限制在此范围内。
 */
public class DateTimePickerView extends LinearLayout {

    private static class Item implements PickerView.PickerItem {
        final String text;

        Item(String text) {
            this.text = text;
        }

        @Override
        public String getText() {
            return text;
        }
    }

    private final PickerView dayPicker;
    private final PickerView hourPicker;
    private final PickerView minutePicker;
    /**
     * The bounds are private copies: setters clone their argument and getSelectedDate returns
     * clones of them.
     */
    private Calendar startDate = new java.util.GregorianCalendar(1970, 0, 1);
    private Calendar endDate = Calendar.getInstance();

    public DateTimePickerView(Context context) {
        this(context, null);
    }

    public DateTimePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Weights of 2:1:1 give the day column half the width.
        dayPicker = addPicker(2);
        hourPicker = addPicker(1);
        minutePicker = addPicker(1);
        hourPicker.setItems(numbers(24), null);
        minutePicker.setItems(numbers(60), null);
        updateDays();
    }

    private PickerView addPicker(float weight) {
        PickerView picker = new PickerView(getContext());
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, weight));
        return picker;
    }

    private static List<Item> numbers(int count) {
        List<Item> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            list.add(new Item(String.format(Locale.US, "%02d", i)));
        }
        return list;
    }

    public void setStartDate(Calendar startDate) {
        this.startDate = (Calendar) startDate.clone();
        updateDays();
    }

    public void setEndDate(Calendar endDate) {
        this.endDate = (Calendar) endDate.clone();
        updateDays();
    }

    private Calendar dayOf(Calendar calendar) {
        Calendar day = (Calendar) calendar.clone();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day;
    }

    private void updateDays() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd", Locale.US);
        List<Item> days = new ArrayList<>();
        // Days run from the start's midnight while not after the end instant, so the end's own day
        // is always included; an end before the start's midnight yields no days.
        for (Calendar day = dayOf(startDate); !day.after(endDate); day.add(Calendar.DAY_OF_MONTH, 1)) {
            days.add(new Item(format.format(day.getTime())));
        }
        dayPicker.setItems(days, null);
    }

    public void setSelectedDate(Calendar date) {
        int days = 0;
        // Counts whole days from the start. With the start at 15:00 and a date three days later at
        // 10:20, this gives day 3, hour 10, minute 20. A date before the start gives 0, and one
        // past the last day is clamped by the picker.
        for (Calendar day = dayOf(startDate); day.before(dayOf(date)); day.add(Calendar.DAY_OF_MONTH, 1)) {
            days++;
        }
        dayPicker.setSelectedItemPosition(days);
        hourPicker.setSelectedItemPosition(date.get(Calendar.HOUR_OF_DAY));
        minutePicker.setSelectedItemPosition(date.get(Calendar.MINUTE));
    }

    public Calendar getSelectedDate() {
        Calendar date = dayOf(startDate);
        date.add(Calendar.DAY_OF_MONTH, dayPicker.getSelectedItemPosition());
        date.set(Calendar.HOUR_OF_DAY, hourPicker.getSelectedItemPosition());
        date.set(Calendar.MINUTE, minutePicker.getSelectedItemPosition());
        // Clamps to the bounds, with seconds at zero. If the start is at 15:00 and the first day
        // is chosen with hour 09, then 09:00 is before the start and a copy of the start is
        // returned.
        if (date.before(startDate)) {
            return (Calendar) startDate.clone();
        }
        return date.after(endDate) ? (Calendar) endDate.clone() : date;
    }
}
