/*
 * Draws a square grey button with an outlined border and a plus sign, and recolours both while
 * pressed. On click it shows a two-item popup for taking a photo or picking from the album. The
 * photo choice starts ActivityCamera with REQ_CODE_TAKEPHOTO, and the album choice starts
 * ActivityChooseAlbum with REQ_CODE_SELECT_IMG. Both are started through the hosting Activity, so
 * their results arrive in that Activity's onActivityResult, not here. The constructor's context
 * must be an Activity, because the click path casts it.
 */
package com.renvinix.znlib.widget.image_choose;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.renvinix.znlib.R;
import com.renvinix.znlib.widget.SelectPopupWindow;
import com.renvinix.znlib.widget.camera.ActivityCamera;

/**
 * 描述: 图片选择控件
 *
 */
public class ImageChooseButton extends Button {

    /**
     * Kept for the click listener, which casts it to Activity to start the camera or album screen.
     */
    Context mContext;
    Paint mStrokePaint;
    Paint mAddIconPaint;
    public static final int REQ_CODE_TAKEPHOTO = 0;
    public static final int REQ_CODE_SELECT_IMG = 1;

    public ImageChooseButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init();
    }

    public ImageChooseButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public ImageChooseButton(Context context) {
        super(context);
        mContext = context;
        init();
    }

    @Override
    public void draw(Canvas canvas) {
        // Drawing after the normal button content puts the outline and plus on top of it.
        super.draw(canvas);
        int top = 0;
        int left = 0;
        int right = getWidth();
        int w = getWidth();
        int h = getHeight();
        int bottom = getHeight();
        canvas.drawRect(left, top, left + w, bottom, mStrokePaint);
        // The plus spans the middle half of each axis. A 120 px square gets a horizontal bar from
        // x 30 to 90 at y 60, and a vertical bar from y 30 to 90 at x 60.
        canvas.drawLine(left + w / 4, (bottom - top) / 2, right - w / 4, (bottom - top) / 2, mAddIconPaint);
        canvas.drawLine((right - left) / 2, top + h / 4, (right - left) / 2, bottom - h / 4, mAddIconPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the paint colours change here. Returning super's result keeps the normal press and
        // click handling, so the popup still opens on release.
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mStrokePaint.setColor(Color.parseColor("#a7000b"));
                mAddIconPaint.setColor(Color.parseColor("#a7000b"));
                invalidate();
                break;
            // Cancel is grouped with up, so an interrupted press still returns the strokes to
            // grey.
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                mStrokePaint.setColor(Color.rgb(170, 170, 170));
                mAddIconPaint.setColor(Color.rgb(170, 170, 170));
                invalidate();
                break;
        }
        return super.onTouchEvent(event);
    }

    private void init() {
        mStrokePaint = new Paint();
        mStrokePaint.setColor(Color.rgb(170, 170, 170));
        mStrokePaint.setAntiAlias(true);
        mStrokePaint.setStyle(Paint.Style.STROKE);
        // The border uses a 4 px stroke, twice the plus sign's 2 px.
        mStrokePaint.setStrokeWidth(4);

        mAddIconPaint = new Paint();
        mAddIconPaint.setColor(Color.rgb(170, 170, 170));
        mAddIconPaint.setAntiAlias(true);
        mAddIconPaint.setStyle(Paint.Style.STROKE);
        mAddIconPaint.setStrokeWidth(2);

        this.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                SelectPopupWindow dlg = new SelectPopupWindow(mContext);
                // Item positions follow this order: 0 is the photo entry and 1 is the album entry,
                // matching the cases below. Any other position does nothing.
                dlg.setupItems("拍照", "相册");
                dlg.setOnDialogListItemClickListener(new SelectPopupWindow.OnDialogListItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        switch (position) {
                            case 0:
                                Intent camera_intent = new Intent();
                                camera_intent.setClass(mContext, ActivityCamera.class);
                                ((Activity) mContext).startActivityForResult(camera_intent, REQ_CODE_TAKEPHOTO);
                                ((Activity) mContext).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                                break;
                            case 1:
                                Intent select_intent = new Intent();
                                select_intent.setClass(mContext, ActivityChooseAlbum.class);
                                ((Activity) mContext).startActivityForResult(select_intent, REQ_CODE_SELECT_IMG);
                                ((Activity) mContext).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                                break;
                            default:
                        }
                    }

                });
                dlg.show();
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Keeps only the width size the parent offers, whatever its mode, and forces both
        // dimensions to it with EXACTLY. A 300 px width yields a 300 × 300 view, and
        // super.onMeasure measures with these specs to set the final size.
        int widthMode = MeasureSpec.EXACTLY;
        int widthSpec = MeasureSpec.makeMeasureSpec(width, widthMode);
        int height = width;
        int heightMode = MeasureSpec.EXACTLY;
        int heightSpec = MeasureSpec.makeMeasureSpec(height, heightMode);
        setMeasuredDimension(widthSpec, heightSpec);
        super.onMeasure(widthSpec, heightSpec);
    }

}
