/*
 * Draws a square widget split into num pie slices (four by default), ringed by two stroked circles
 * and crossed by axis lines, and turns touches into slice selections. onTouchEvent picks the slice
 * from the touch angle around the centre that onDraw last computed, records whether the press fell
 * inside the pie (isView), sets isclicking and redraws. onDraw then highlights either the whole
 * slice wedge or, for presses outside the pie, an outer arc plus a bracket around the matching
 * corner square. A release within 500 ms and 10 px reports a tap to the listener; holding longer
 * lets LongPressedThread report a long press instead. Fields written by onDraw (circle, circle_r,
 * min) are read by onTouchEvent, so a draw must precede touch handling.
 */
package com.ixvizo.eu.privateSystem.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.ixvizo.eu.R;

import java.util.Calendar;

public class PieView extends View {

    private int normalColor = Color.rgb(240, 240, 240),
            selectColor = 0xff00ff00;

    private int normalTextColor = 0xff888888,
            selectTextColor = 0xffffffff;

    private int circleColor = 0xffffffff;

    /**
     * arcPaint fills every slice with the colour resource held in color_white; both paints are
     * built in init().
     */
    private Paint arcPaint, textPaint;

    /**
     * Plain holder pairing a label with two drawable resource ids; its toString gives Object's
     * default form.
     */
    public static class Data {
        public String name;
        public int drawableID;
        public int selectDrawbleId;

        public Data() {
        }

        public Data(String name, int drawableID, int selectDrawbleId) {
            this.name = name;
            this.drawableID = drawableID;
            this.selectDrawbleId = selectDrawbleId;
        }

        @Override
        public String toString() {
            return super.toString();
        }
    }

    /**
     * Slice index that onDraw highlights and the listener receives. It starts at 1 and is replaced
     * on every ACTION_DOWN by getSelectPosition, so with num 4 it stays within 0 to 3.
     */
    private int selectPosition = 1;

    private OnItemSelectListener onItemSelectListener;


    /**
     * 设置选中的字体颜色
     */
    public void setSelectTextColor(int selectTextColor) {
        this.selectTextColor = selectTextColor;
    }

    /**
     * 设置没有选中的字体颜色
     */
    public void setNormalTextColor(int normalTextColor) {
        this.normalTextColor = normalTextColor;
    }

    /**
     * 设置被选中的颜色
     */
    public void setSelectColor(int selectColor) {
        this.selectColor = selectColor;
    }

    /**
     * 设置没有选中的颜色
     */
    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    /**
     * position is the slice index. isView is true when the press landed within circle_r plus half
     * the two ring widths of the centre. isLongClick is true only when called from
     * LongPressedThread after the 500 ms hold.
     */
    public interface OnItemSelectListener {
        void selectPosition(int position, PieView pieView, boolean isView, boolean isLongClick);
    }

    /**
     * Only one listener is kept; a later call replaces it, and null silences both tap and
     * long-press reports.
     */
    public void setOnItemSelectListener(OnItemSelectListener onItemSelectListener) {
        this.onItemSelectListener = onItemSelectListener;
    }

    /**
     * Code-only constructor: no attributes are parsed, so every colour keeps its field default.
     */
    public PieView(Context context) {
        super(context);
        init();
    }

    /**
     * 自定义的属性
     * 0.圆的颜色              0xffffffff
     * 1.未选中的颜色          Color.rgb(240, 240, 240)
     * 2.未选中的TextColor     0xff888888
     * 3.选中的颜色            0xff00ff00
     * 4.选中的TextColor       0xffffffff
     */
    public PieView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public PieView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Reads the five pieView attributes by their index in the styleable, in the order listed
        // above; attributes absent from XML keep the field defaults. init() is called here and in
        // the one-argument constructor; the two- and three-argument constructors reach it by
        // delegation.
        super(context, attrs, defStyleAttr, defStyleRes);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.pieView);
        int indexCount = a.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int index = a.getIndex(i);
            switch (index) {
                case 0:
                    circleColor = a.getColor(index, 0xffffffff);
                    break;
                case 1:
                    normalColor = a.getColor(index, Color.rgb(240, 240, 240));
                    break;
                case 2:
                    normalTextColor = a.getColor(index, 0xff888888);
                    break;
                case 3:
                    selectColor = a.getColor(index, 0xff00ff00);
                    break;
                case 4:
                    selectTextColor = a.getColor(index, 0xffffffff);
                    break;
            }
        }
        // The TypedArray is recycled once all indices are read and is not touched afterwards.
        a.recycle();
        init();
    }

    public PieView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * Number of slices. onDraw's sweep of 360 / num uses integer division, so slices tile the
     * circle exactly only when num divides 360. The corner brackets and the wrap-around test in
     * getSelectPosition are written for four slices.
     */
    private int num = 4;

    /**
     * Pie radius in px. 280 is only a starting value: every onDraw resets it to height / 6 * 2,
     * with the division truncating first, for example 1080 gives 360. onTouchEvent reads whatever
     * the last draw left.
     */
    private int circle_r = 280;

    /**
     * 画笔(外部圈)的粗细
     */
    private int paintBlueSize = 15;

    /**
     * 画笔(内部圈)的粗细
     */
    private int paintLitterLBlueSize = 15;

    /**
     * 画笔(选中圈)的粗细
     */
    private int paintSelectSize = 10;

    /**
     * These hold colour resource ids, not colours; each use resolves them through
     * getResources().getColor. color_white is the slice fill and the idle outline, color_inteval
     * the outer ring, axis lines and text, color_shadow the second ring, and color_select the
     * press highlight.
     */
    private int color_white = R.color.pieview_color_bg,
            color_inteval = R.color.pieview_color_bule,
            color_shadow = R.color.pieview_color_shadow,
            color_select = R.color.pieview_color_balck;

    /**
     * 初始化画笔
     */
    private void init() {
        // Builds the paints once. Afterwards only paintSelect's colour changes, set in onDraw per
        // slice and per press state.
        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setColor(getResources().getColor(color_white));
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(40);
        paintBlue = new Paint();
        textPaint.setColor(getResources().getColor(color_inteval));
        paintBlue.setStrokeWidth(paintBlueSize);
        paintBlue.setStyle(Paint.Style.STROKE);
        paintBlue.setColor(getResources().getColor(color_inteval));
        paintLitterBlue = new Paint();
        paintLitterBlue.setStyle(Paint.Style.STROKE);
        paintLitterBlue.setStrokeWidth(paintLitterLBlueSize);
        paintLitterBlue.setColor(getResources().getColor(color_shadow));
        // The colour set here is only a starting value; onDraw sets paintSelect's colour again
        // before each time it is drawn with.
        paintSelect = new Paint();
        paintSelect.setStyle(Paint.Style.STROKE);
        paintSelect.setStrokeWidth(paintSelectSize);
        paintSelect.setColor(getResources().getColor(color_select));

    }

    /**
     * Side length of the square view, copied from getHeight() in onDraw. Both onDraw and
     * onTouchEvent use min / 2 as the centre on both axes.
     */
    private float min;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both sides take the smaller offered size, skipping a side whose mode is unspecified, so
        // the view is square; for example, 1080 x 1500 measures as 1080 x 1080. onDraw uses
        // min / 2 as the centre on both axes, which only holds while width equals height.
        int width = MeasureSpec.getSize(widthMeasureSpec), height = MeasureSpec.getSize(heightMeasureSpec);
        int measureSpec = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? width
                : MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? height : Math.min(width, height);
        setMeasuredDimension(measureSpec, measureSpec);   //让全局变量的宽高改为相同

    }

    private Paint paintBlue, paintLitterBlue, paintSelect;
    /**
     * Centre of the view in its own coordinates, rebuilt on each draw; onTouchEvent measures the
     * touch angle from it. It is null until the first draw.
     */
    public PointF circle;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        circle = new PointF(getWidth() / 2.0f, getHeight() / 2.0f);
        //外部圆的半径
        circle_r = getHeight() / 6 * 2;
        getHeight();
        getHeight();
        min = getHeight();
        //画外圈(蓝色)
        canvas.drawCircle(circle.x, circle.y, circle_r + paintBlueSize, paintBlue);
        canvas.drawCircle(circle.x, circle.y, circle_r + paintBlueSize + paintLitterLBlueSize, paintLitterBlue);
        // oval bounds the filled slices at radius circle_r. oval2 sits paintSelectSize / 2 inside
        // it, so the 10 px wedge outline stays within the pie. oval3 reaches circle_r + 35 with
        // the default sizes (395 for circle_r 360), placing the outside-press arc around the
        // rings.
        RectF oval = new RectF(min / 2 - circle_r, min / 2 - circle_r, min / 2 + circle_r, min / 2 + circle_r);
        //画选中圈
        RectF oval2 = new RectF(min / 2 - circle_r + paintSelectSize / 2, min / 2 - circle_r + paintSelectSize / 2, min / 2 + circle_r - paintSelectSize / 2, min / 2 + circle_r - paintSelectSize / 2);
        //画外阴影圈
        RectF oval3 = new RectF(min / 2 - circle_r - paintBlueSize - paintLitterLBlueSize - paintSelectSize / 2, min / 2 - circle_r - paintBlueSize - paintLitterLBlueSize - paintSelectSize / 2, min / 2 + circle_r + paintBlueSize + paintLitterLBlueSize + paintSelectSize / 2, min / 2 + circle_r + paintBlueSize + paintLitterLBlueSize + paintSelectSize / 2);
        // Slice i starts at canvas angle 270 + (360 / num) * i, measured clockwise from three
        // o'clock, so slice 0 begins at twelve o'clock. With num 4, slice 0 is top-right, 1
        // bottom-right, 2 bottom-left and 3 top-left, matching getSelectPosition and the brackets
        // below.
        if (num > 0) {
            for (int i = 0; i < num; i++) {
                // The highlight colour chosen here only survives into the isclicking branches;
                // when no press is active, the else branches below repaint every outline with
                // color_white.
                if (i == selectPosition) {
                    paintSelect.setColor(getResources().getColor(color_select));
                } else {
                    paintSelect.setColor(getResources().getColor(color_white));
                }
                //主要通过画弧的形式
                canvas.save();
                //画外阴影圈(（180/num+(360/num)*i)得到方位角)
                canvas.translate((float) (10 * Math.sin((180 / num + (360 / num) * i) * Math.PI / 180)), -(float) (10 * Math.cos((180 / num + (360 / num) * i) * Math.PI / 180)));
                // useCenter true makes this a filled wedge rather than a bare arc.
                canvas.drawArc(oval, 270 + (360 / num) * i, 360 / num, true, arcPaint);
                // Presses inside the pie outline the whole wedge on oval2, while presses outside
                // draw only the outer arc on oval3, with useCenter false.
                if (isView) {
                    if (isclicking) {
                        canvas.drawArc(oval2, 270 + (360 / num) * i, 360 / num, true, paintSelect);
                    } else {
                        paintSelect.setColor(getResources().getColor(color_white));
                        canvas.drawArc(oval2, 270 + (360 / num) * i, 360 / num, true, paintSelect);
                    }
                } else {
                    if (isclicking) {
                        canvas.drawArc(oval3, 270 + (360 / num) * i, 360 / num, false, paintSelect);
                    } else {
                        paintSelect.setColor(getResources().getColor(color_white));
                        canvas.drawArc(oval3, 270 + (360 / num) * i, 360 / num, false, paintSelect);
                    }

                }
                // Restoring here drops the per-slice translate before the next slice is drawn.
                canvas.restore();
                canvas.save();
                canvas.translate((float) (min / 2 * Math.sin((180 / num + (360 / num) * i) * Math.PI / 180) / 1.5), -(float) (min / 2 / 1.5 * Math.cos((180 / num + (360 / num) * i) * Math.PI / 180)));
                canvas.restore();
            }
        }


        //画横纵坐标
        int length = (int) min / 2 - circle_r - paintBlueSize -
                paintLitterLBlueSize - paintLitterLBlueSize / 2;
        // length runs from the view edge to just outside the second ring; with min 1080 and
        // circle_r 360 it is 540 - 360 - 15 - 15 - 7 = 143. Each axis is drawn in three pieces:
        // edge to length, across the pie reaching paintLitterLBlueSize / 2 past circle_r on each
        // side, and min - length to the far edge, leaving a gap over the rings.
        Path path = new Path();
        path.moveTo(0,
                min / 2);
        path.lineTo(length,
                min / 2);
        canvas.drawPath(path, paintBlue);
        Path path1 = new Path();
        path1.moveTo(min / 2 - circle_r - paintLitterLBlueSize / 2,
                min / 2);
        path1.lineTo(min / 2 + circle_r + paintLitterLBlueSize / 2,
                min / 2);
        canvas.drawPath(path1, paintBlue);
        Path path2 = new Path();
        path2.moveTo(min - length,
                min / 2);
        path2.lineTo(min,
                min / 2);
        canvas.drawPath(path2, paintBlue);


        // The vertical axis repeats the same three pieces along x = min / 2.
        Path path3 = new Path();
        path3.moveTo(min / 2,
                0);
        path3.lineTo(min / 2,
                length);
        canvas.drawPath(path3, paintBlue);
        Path path4 = new Path();
        path4.moveTo(min / 2,
                min / 2 - circle_r - paintLitterLBlueSize / 2);
        path4.lineTo(min / 2,
                min / 2 + circle_r + paintLitterLBlueSize / 2);
        canvas.drawPath(path4, paintBlue);
        Path path5 = new Path();
        path5.moveTo(min / 2,
                min - length);
        path5.lineTo(min / 2,
                min);
        canvas.drawPath(path5, paintBlue);


        //画点击屏幕出现的选中状态
        if (!isView) {
            // As with the slice outlines, the bracket takes the highlight colour only while the
            // press lasts and color_white afterwards.
            if (isclicking) {
                paintSelect.setColor(getResources().getColor(color_select));
            } else {
                paintSelect.setColor(getResources().getColor(color_white));
            }
            // Slice 3: top-left square.
            if (selectPosition == 3) {
                Path path6 = new Path();
                path6.moveTo(0, 0);
                path6.lineTo(min / 2 - 10, 0);
                canvas.drawPath(path6, paintSelect);
                Path path7 = new Path();
                path7.moveTo(0, min / 2 - 10);
                path7.lineTo(length, min / 2 - 10);
                canvas.drawPath(path7, paintSelect);


                Path path8 = new Path();
                path8.moveTo(0, 0);
                path8.lineTo(0, min / 2 - 10);
                canvas.drawPath(path8, paintSelect);

                Path path9 = new Path();
                path9.moveTo(min / 2 - 10, 0);
                path9.lineTo(min / 2 - 10, length);
                canvas.drawPath(path9, paintSelect);

            } else if (selectPosition == 0) {

                // Slice 0: top-right square.
                Path path6 = new Path();
                path6.moveTo(min / 2 + 10, 0);
                path6.lineTo(min, 0);
                canvas.drawPath(path6, paintSelect);
                Path path7 = new Path();
                path7.moveTo(min - length, min / 2 - 10);
                path7.lineTo(min, min / 2 - 10);
                canvas.drawPath(path7, paintSelect);
                Path path8 = new Path();
                path8.moveTo(min / 2 + 10, 0);
                path8.lineTo(min / 2 + 10, length);
                canvas.drawPath(path8, paintSelect);
                Path path9 = new Path();
                path9.moveTo(min, 0);
                path9.lineTo(min, min / 2 - 10);
                canvas.drawPath(path9, paintSelect);
            } else if (selectPosition == 1) {

                // Slice 1: bottom-right square.
                Path path6 = new Path();
                path6.moveTo(min - length, min / 2 + 10);
                path6.lineTo(min, min / 2 + 10);
                canvas.drawPath(path6, paintSelect);

                Path path7 = new Path();
                path7.moveTo(min / 2 + 10, min);
                path7.lineTo(min, min);
                canvas.drawPath(path7, paintSelect);


                Path path8 = new Path();
                path8.moveTo(min / 2 + 10, min - length);
                path8.lineTo(min / 2 + 10, min);
                canvas.drawPath(path8, paintSelect);

                Path path9 = new Path();
                path9.moveTo(min, min / 2 + 10);
                path9.lineTo(min, min);
                canvas.drawPath(path9, paintSelect);


            } else if (selectPosition == 2) {
                // Slice 2: bottom-left square.
                Path path6 = new Path();
                path6.moveTo(0, min / 2 + 10);
                path6.lineTo(length, min / 2 + 10);
                canvas.drawPath(path6, paintSelect);

                Path path7 = new Path();
                path7.moveTo(0, min);
                path7.lineTo(min / 2 - 10, min);
                canvas.drawPath(path7, paintSelect);

                Path path8 = new Path();
                path8.moveTo(0, min / 2 + 10);
                path8.lineTo(0, min);
                canvas.drawPath(path8, paintSelect);
                Path path9 = new Path();
                path9.moveTo(min / 2 - 10, min - length);
                path9.lineTo(min / 2 - 10, min);
                canvas.drawPath(path9, paintSelect);
            }
        }

    }

    /**
     * Posted 500 ms after ACTION_DOWN, it runs only if ACTION_MOVE (beyond 10 px), ACTION_UP or
     * ACTION_CANCEL has not removed it first. It leaves isLongClick true, which stops the
     * following release from also reporting a tap.
     */
    public class LongPressedThread implements Runnable {
        /**
         * Passed back to the listener as the view that raised the long press.
         */
        PieView pieView;

        public LongPressedThread(PieView pieView) {
            this.pieView = pieView;
        }

        @Override
        public void run() {
            // Set before the callback, so the listener sees true.
            isLongClick = true;

            if (onItemSelectListener != null) {
                onItemSelectListener.selectPosition(selectPosition, pieView, isView, isLongClick);
            }

            // Clears the press highlight as soon as the long press fires, not on release.
            isclicking = false;
            invalidate();
        }
    }

    /**
     * Serves as the Handler delay for the long press and as the elapsed-time limit for a tap on
     * release.
     */
    private final static long LONG_PRESS_TIME = 500;

    /**
     * True when the last ACTION_DOWN fell within circle_r + (paintBlueSize + paintLitterLBlueSize)
     * / 2 of the centre, which is 375 px for circle_r 360. It selects the wedge style or the
     * arc-and-bracket style in onDraw.
     */
    boolean isView = false;

    /**
     * Returns the direction from (stx, sty) to (endx, endy) in degrees clockwise from three
     * o'clock, the convention Canvas.drawArc uses, within (0, 360]. Because y grows downward,
     * triangle > 0 means below. For example, (1, 1) gives radian 7π/4 (315°) and returns 45.
     * Straight up, (0, -1), gives asin(-1) + π = π/2 and returns 270. Straight right gives 0 and
     * returns 360.
     */
    public float getTouchedPointAngle(float stx, float sty, float endx, float endy) {
        float dx = endx - stx;

        // triangle 保存转换为三角形时，直角边的长度
        float triangle = endy - sty;

        // 斜边的长度就是从圆心到点击点的距离
        double hypotenuse = Math.sqrt(dx * dx + triangle * triangle);

        double sin = triangle / hypotenuse;

        // 按四个象限求出弧度
        double radian;
        // asin only spans -90° to 90°, so every point with dx <= 0 shares one branch, where adding
        // π maps it into the left half.
        if (dx > 0) {
            if (triangle > 0) {
                radian = 2 * Math.PI - Math.asin(sin);
            } else {
                radian = -Math.asin(sin);
            }
        } else {
            radian = Math.asin(sin) + Math.PI;
        }

        // % binds to the degree value, so this is 360 minus (degrees mod 360), turning the
        // counter-clockwise angle into a clockwise one.
        return (float) (360 - radian * 180 / Math.PI % 360);

    }

    /**
     * Raw screen position of the last ACTION_DOWN; isMoved measures drift from it.
     */
    int click_screen_x, click_screen_y;
    /**
     * These offsets and distanceZ measure the down point from the view centre in screen
     * coordinates; in this class they feed only the isView test.
     */
    int distance_onclick_center_x;
    int distance_onclick_center_y;
    int distanceZ;

    /**
     * Raw position of the event being handled, written at the top of onTouchEvent before the
     * switch, so isMoved compares against the current pointer.
     */
    private float mCurrentInScreenX, mCurrentInScreenY;
    /**
     * Created with the Looper of the thread that builds the view; it runs LongPressedThread after
     * the delay.
     */
    private Handler mBaseHandler = new Handler();
    /**
     * Wall-clock time of the last ACTION_DOWN, compared on release against LONG_PRESS_TIME.
     */
    private long mCurrentClickTime;
    /**
     * Each ACTION_DOWN posts a fresh instance, and removeCallbacks removes only the most recent
     * one.
     */
    private LongPressedThread mLongPressedThread;
    /**
     * True from ACTION_DOWN until release, cancel or the long press firing; onDraw shows the
     * highlight only while it is set.
     */
    boolean isclicking = false;

    /**
     * Not cleared on ACTION_DOWN. It is reset on release or cancel when the press moved or ended
     * within 500 ms.
     */
    boolean isLongClick = false;

    /**
     * Always returns true so the view keeps receiving the gesture after ACTION_DOWN. The slice is
     * chosen only on ACTION_DOWN; ACTION_MOVE only cancels the pending long press once the finger
     * has moved. Relies on onDraw having run, because circle and min are set there.
     */
    @Override
    public boolean onTouchEvent(MotionEvent e) {

        float move_x = e.getX();
        float move_y = e.getY();

        int[] location = new int[2];
        getLocationOnScreen(location); //获取在整个屏幕内的绝对坐标
        int screen_x = location[0];  //获取组件当前位置的X坐标
        int screen_y = location[1];  //获取组件当前位置的Y坐标
        // Screen-coordinate centre, paired with the raw touch point; the angle below instead uses
        // view-local coordinates against circle.
        int centerX = screen_x + (int) min / 2;
        int centenY = screen_y + (int) min / 2;

        mCurrentInScreenX = e.getRawX();
        mCurrentInScreenY = e.getRawY();

        switch (e.getAction()) {

            case MotionEvent.ACTION_DOWN:

                mCurrentClickTime = Calendar.getInstance().getTimeInMillis();
                mLongPressedThread = new LongPressedThread(this);
                mBaseHandler.postDelayed(mLongPressedThread, LONG_PRESS_TIME);

                click_screen_x = (int) e.getRawX();
                click_screen_y = (int) e.getRawY();

                distance_onclick_center_x = Math.abs(centerX - click_screen_x);
                distance_onclick_center_y = Math.abs(centenY - click_screen_y);

                // For example, a press 300 px right and 400 px below the centre gives distanceZ
                // 500, beyond the 375 px limit for circle_r 360, so isView is false.
                distanceZ = (int) Math.sqrt(Math.pow(distance_onclick_center_x, 2) + Math.pow(distance_onclick_center_y, 2));

                if (distanceZ <= circle_r + (paintBlueSize + paintLitterLBlueSize) / 2) {
                    isView = true;
                } else {
                    isView = false;
                }


                // A point below and to the right at 45° maps to slice 1.
                float angle = getTouchedPointAngle(circle.x, circle.y, move_x, move_y);
                selectPosition = getSelectPosition(angle);
                isclicking = true;
                invalidate();
                break;

            case MotionEvent.ACTION_MOVE:
                // Once the pointer drifts more than 10 px the long press is dropped, and moving
                // back does not post it again.
                if (isMoved()) {
                    mBaseHandler.removeCallbacks(mLongPressedThread);
                }
                break;
            // Handled the same as ACTION_UP, but the aborted gesture reports no tap.
            case MotionEvent.ACTION_CANCEL:
                if (isMoved()) {
                    mBaseHandler.removeCallbacks(mLongPressedThread);
                    isLongClick = false;
                } else {
                    long currentTimeMills = Calendar.getInstance().getTimeInMillis();
                    if (currentTimeMills - mCurrentClickTime <= LONG_PRESS_TIME) {
                        mBaseHandler.removeCallbacks(mLongPressedThread);
                        isLongClick = false;
                    }
                }
                isclicking = false;
                invalidate();
                break;
            // Held longer than 500 ms without moving means the long press already ran and set
            // isLongClick, so it stays true and no tap follows. Otherwise the pending callback is
            // removed and isLongClick is cleared.
            case MotionEvent.ACTION_UP:
                if (isMoved()) {
                    mBaseHandler.removeCallbacks(mLongPressedThread);
                    isLongClick = false;
                } else {
                    long currentTimeMills = Calendar.getInstance().getTimeInMillis();
                    if (currentTimeMills - mCurrentClickTime <= LONG_PRESS_TIME) {
                        mBaseHandler.removeCallbacks(mLongPressedThread);
                        isLongClick = false;
                    }
                }

                // A tap is reported only when no long press fired and the release lies within 10
                // px of the down point.
                if (!isLongClick) {
                    if (!isMoved()) {
                        if (onItemSelectListener != null) {
                            onItemSelectListener.selectPosition(selectPosition, this, isView, isLongClick);
                        }
                    }
                }

                isclicking = false;
                invalidate();

                break;

        }
        return true;
    }

    private boolean isMoved() {
        //判断移动的位置是否超过10像素（10像素以内说明在点击范围内）,手指点击时可能会有轻微移动
        if ((Math.abs(click_screen_x - mCurrentInScreenX) > 10) || (Math.abs(click_screen_y - mCurrentInScreenY) > 10)) {
            return true;
        }
        return false;
    }

    /**
     * Maps a clockwise canvas angle to a slice index. With num 4, the first test catches (270,
     * 360] as slice 0, because that slice's end wraps to 0 and the loop's test for i = 0 (angle >
     * 270 and angle <= 0) can never hold. The loop then gives 1 for (0, 90], 2 for (90, 180] and 3
     * for (180, 270]. An angle matching nothing, such as NaN, falls through to 1.
     */
    public int getSelectPosition(float angle) {
        Log.i("TAG", angle + "");
        if (num <= 4 && (angle > 270 || angle <= (270 + 360 / num) % 360)) {
            return 0;
        }
        for (int i = 0; i < num; i++) {
            // 360 * i / num multiplies before dividing, unlike onDraw's (360 / num) * i; the two
            // agree when num divides 360.
            if (angle > (270 + 360 * i / num) % 360 && angle <= (270 + 360 * (i + 1) / num) % 360) {
                return i;
            }
        }

        return 1;

    }
}
