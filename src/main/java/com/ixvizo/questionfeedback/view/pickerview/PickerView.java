/*
 * Draws a scrolling column of text items and tracks one selected index. Dragging adds to a pixel
 * offset, and each time the offset passes half an item the selection moves one step while the
 * offset shifts back by a full item. Releasing snaps the offset to zero and reports the current
 * item to the listener.
 */
package com.ixvizo.questionfeedback.view.pickerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器: 选中项居中显示, 上下各显示两项; 上下拖动切换选中项, 松手时回调。
 */
public class PickerView extends View {

    public interface PickerItem {
        String getText();
    }

    public interface OnItemSelectedListener<T extends PickerItem> {
        void onItemSelected(T item);
    }

    private static final int VISIBLE_SIDE = 2;
    private List<? extends PickerItem> items = new ArrayList<>();
    private OnItemSelectedListener listener;
    private int selected = 0;
    /**
     * Vertical shift of the drawn column in pixels. It stays within half an item except at either
     * end of the list, where it keeps growing with the drag.
     */
    private float offset = 0;
    private float lastY;
    private final float itemHeight;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PickerView(Context context) {
        this(context, null);
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        itemHeight = 40 * density;
        paint.setTextSize(18 * density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Replacing the items also resets the selection to the first one and drops any drag offset.
     */
    public <T extends PickerItem> void setItems(List<T> items, OnItemSelectedListener<T> listener) {
        this.items = items == null ? new ArrayList<T>() : items;
        this.listener = listener;
        selected = 0;
        offset = 0;
        invalidate();
    }

    public int getSelectedItemPosition() {
        return selected;
    }

    public void setSelectedItemPosition(int position) {
        // Clamped into range; with an empty list the result is 0. The listener is not called.
        selected = Math.max(0, Math.min(position, items.size() - 1));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for room for five rows: the selected one plus two on each side.
        int height = resolveSize((int) (itemHeight * (VISIBLE_SIDE * 2 + 1)), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        // One extra row on each side is drawn so that items sliding in during a drag are visible.
        for (int i = -VISIBLE_SIDE - 1; i <= VISIBLE_SIDE + 1; i++) {
            int index = selected + i;
            if (index < 0 || index >= items.size()) {
                continue;
            }
            float y = centerY + i * itemHeight + offset;
            // The fade grows with distance from the center over three rows. With no offset, the
            // next row gets alpha 170, the one after it 85 and the third row 0.
            float distance = Math.min(1f, Math.abs(y - centerY) / (itemHeight * (VISIBLE_SIDE + 1)));
            paint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
            paint.setAlpha((int) (255 * (1 - distance)));
            // Subtracting half of descent plus ascent centres the glyphs vertically on y.
            canvas.drawText(items.get(index).getText(), getWidth() / 2f, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps scrolling parents from taking over a gesture that starts here.
                getParent().requestDisallowInterceptTouchEvent(true);
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                // With itemHeight at 120px, a 70px drag down makes the offset 70, which is above
                // 60. The previous item is then selected and the offset becomes -50.
                while (offset > itemHeight / 2 && selected > 0) {
                    selected--;
                    offset -= itemHeight;
                }
                while (offset < -itemHeight / 2 && selected < items.size() - 1) {
                    selected++;
                    offset += itemHeight;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                offset = 0;
                invalidate();
                if (listener != null && selected < items.size()) {
                    listener.onItemSelected(items.get(selected));
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
