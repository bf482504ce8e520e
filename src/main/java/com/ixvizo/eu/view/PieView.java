/*
 * Draws a square widget: a circle cut into four quarter sectors, framed by two rings and crossed
 * by lines that split the view into quadrants, and reports which quarter the user tapped or
 * long-pressed. onTouchEvent records the press and decides whether it fell inside the ring
 * (isView). It finds the sector from the press angle (getTouchedPointAngle, then
 * getSelectPosition), sets isclicking and calls invalidate, so onDraw highlights either the sector
 * outline or the outer arc and quadrant frame. A Handler posts LongPressedThread 500 ms after the
 * press, and UP, CANCEL or movement removes it; the listener hears a short tap from ACTION_UP or a
 * long press from the runnable. Touch handling and drawing share selectPosition, isView,
 * isclicking, isLongClick, circle and min, and touch handling reads circle and min, which only
 * onDraw sets.
 */
package com.ixvizo.eu.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.ixvizo.eu.R;

import java.util.Calendar;

/**
 * @describe 自定义View
 */

public class PieView extends View {
   private Paint arcPaint;
    private Paint textPaint;
    private int normalColor = Color.rgb(240, 240, 240);
    private int selectColor = Color.GREEN;
    private int normalTextColor = Color.GRAY;
    private int selectTextColor = Color.WHITE;
    private int circleColor = Color.WHITE;
    /**
     * Side length of the square drawing area, set from the view height in each onDraw and reused
     * by onTouchEvent to find the center on screen.
     */
    private float min;
    /**
     * Color resource ids, resolved through getResources() each time a paint color is set;
     * color_white fills the sectors and is also the unhighlighted outline color, and color_select
     * marks the highlight.
     */
    private int color_white=R.color.pieview_color_bg;
    private int color_inteval=R.color.pieview_color_bule;
    private int color_shadow=R.color.pieview_color_shadow;
    private int color_select=R.color.pieview_color_balck;
    /**
     * Center in view coordinates, recreated on each draw; onTouchEvent passes it to
     * getTouchedPointAngle, so it is null until the first draw.
     */
    public PointF circle;
    /**
     * Index of the highlighted sector: 0 top-right, 1 bottom-right, 2 bottom-left, 3 top-left,
     * matching the arc start angles in onDraw; starts at 1.
     */
    private int selectPosition = 1;
    /**
     * Sector count; nothing in this class changes it from 4, and the quadrant frames in onDraw and
     * the first test in getSelectPosition are written for at most four.
     */
    private int num = 4;
    /**
     * True when the last press landed within the ring, which switches onDraw between outlining the
     * wedge and drawing the outer arc plus the quadrant frame.
     */
    boolean isView=false;
    /**
     * True from ACTION_DOWN until UP, CANCEL or the long press fires; the chosen sector is drawn
     * in the select color only while it is set.
     */
    boolean isclicking=false;
    /**
     * Set by LongPressedThread; ACTION_UP leaves it set once the long press has fired, which
     * blocks a second, short-tap report.
     */
    boolean isLongClick=false;
    int distanceZ=0;
    /**
     * Inner circle radius; the 280 is replaced by a third of the height on every draw.
     */
    private int circle_r=280;

    /*调节区域粗细大小*/
    private int paintBlueSize=15;
    /*调节渐变阴影粗细大小*/
    private int paintLitterLBlueSize=15;
    /**
     * Stroke width of the highlight; onDraw shifts the highlight rectangles by half of it.
     */
    private int paintSelectSize=10;

    /**
     * Stroke paints for the outer ring and cross lines (paintBlue), the shadow ring
     * (paintLitterBlue) and the highlight (paintSelect), whose color onDraw changes per sector.
     */
    private Paint paintBlue;
    private Paint paintLitterBlue;//阴影
    private Paint paintSelect;

    /**
     * Handler() binds to the constructing thread's looper, normally the UI thread, so
     * LongPressedThread runs there and may change view fields and call invalidate directly.
     */
    private Handler mBaseHandler = new Handler();
    /**
     * Milliseconds a still, unreleased press must last to count as a long press.
     */
    private static final long LONG_PRESS_TIME = 500;

    /**
     * The listener receives the sector index, this view, whether the press was inside the ring,
     * and whether it was a long press.
     */
    public void setOnItemSelectListener(OnItemSelectListener onItemSelectListener) {
        this.onItemSelectListener = onItemSelectListener;
    }

    private OnItemSelectListener onItemSelectListener;


    public void setSelectTextColor(int selectTextColor) {
        this.selectTextColor = selectTextColor;
    }

    public void setNormalTextColor(int normalTextColor) {
        this.normalTextColor = normalTextColor;
    }

    public void setSelectColor(int selectColor) {
        this.selectColor = selectColor;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }



    public PieView(Context context) {
        super(context);
        init();
    }

    public PieView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * This constructor reads the attributes and calls init(); the paints used in onDraw are created there.
     */
    public PieView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only attributes written in the layout are visited; getIndex gives each one's position in
        // the pieView styleable, and positions 0 to 4 map in order to normal, select, normal text,
        // select text and circle color.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.pieView);
        int indexCount = typedArray.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int attr = typedArray.getIndex(i);
            switch (attr) {
                case 0:
                    normalColor = typedArray.getColor(attr, Color.rgb(240, 240, 240));
                    break;
                case 1:
                    selectColor = typedArray.getColor(attr, Color.GREEN);
                    break;
                case 2:
                    normalTextColor = typedArray.getColor(attr, Color.GRAY);
                    break;
                case 3:
                    selectTextColor = typedArray.getColor(attr, Color.WHITE);
                    break;
                case 4:
                    circleColor = typedArray.getColor(attr, Color.WHITE);
                    break;
            }
        }
        // Returns the TypedArray to its pool, so every value must be read before this.
        typedArray.recycle();
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PieView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Unlike the three-argument constructor, this one does not read the pieView attributes, so
        // the color fields keep their initial values.
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    
    /**
     * Builds the five paints once; their colors come from resources, and afterwards onDraw changes
     * only paintSelect's color.
     */
    private void init() {
        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setColor(getResources().getColor(color_white));

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(40);
        textPaint.setColor(getResources().getColor(color_inteval));
        paintBlue = new Paint();
        paintBlue.setStrokeWidth(paintBlueSize);
        paintBlue.setStyle(Paint.Style.STROKE);//边线
        paintBlue.setColor(getResources().getColor(color_inteval));

        paintLitterBlue = new Paint();
        paintLitterBlue.setStyle(Paint.Style.STROKE);
        paintLitterBlue.setStrokeWidth(paintLitterLBlueSize);
        paintLitterBlue.setColor(getResources().getColor(color_shadow));


        paintSelect = new Paint();
        paintSelect.setStyle(Paint.Style.STROKE);
        paintSelect.setStrokeWidth(paintSelectSize);
        paintSelect.setColor(getResources().getColor(color_select));

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measured side is the limiting dimension, so the view is always square: width 1080
        // and height 1920, neither unspecified, give 1080 by 1080. onDraw depends on this, since
        // it centers the circle with getWidth but places rectangles and lines from the height.
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
        // A side whose mode is unspecified (e.g. in a scrolling parent) does not limit the size.
        int size = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? widthSize
                : MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? heightSize : Math.min(widthSize, heightSize);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Recomputed each frame so the center follows layout changes.
        circle = new PointF(getWidth() / 2.0F, getHeight() / 2.0F);
        // Integer math: a height of 900 gives 900/6 = 150, times 2 = 300, so the circle spans two
        // thirds of the side.
        circle_r=getHeight()/6*2;
        // min takes the view height, which in a square view is also the width.
        min = getHeight() > getHeight() ? getHeight() : getHeight();

        /*圆圈*/
        canvas.drawCircle(this.circle.x, this.circle.y, circle_r+paintBlueSize, paintBlue);
        // The blue ring stroke is centered at circle_r plus its width and the shadow ring one
        // shadow width further out; with a radius of 300 these are 315 and 330.
        canvas.drawCircle(this.circle.x, this.circle.y, circle_r+paintBlueSize+paintLitterLBlueSize, paintLitterBlue);
        // rect bounds the sectors; the inner highlight rectangle shrinks it by half the select
        // stroke and the outer one grows it past both rings, all centered at min/2.
        RectF rect = new RectF(min / 2 - circle_r,min/ 2 - circle_r,  min/2 + circle_r,min/2+circle_r);
        // 中间圆
        RectF rectshadowinview = new RectF(min / 2 - circle_r+(paintSelectSize/2),min/ 2 - circle_r+(paintSelectSize/2),  min/2 + circle_r-(paintSelectSize/2),min/2+circle_r-(paintSelectSize/2));
        // 外层圆
        RectF rectshadowoutview = new RectF(min / 2 - circle_r-paintBlueSize-paintLitterLBlueSize-(paintSelectSize/2),
                min/ 2 - circle_r-paintBlueSize-paintLitterLBlueSize-(paintSelectSize/2),
                min/2 + circle_r+paintBlueSize+paintLitterLBlueSize+(paintSelectSize/2),
                min/2+circle_r+paintBlueSize+paintLitterLBlueSize+(paintSelectSize/2));
        /*扇区*/
        if (num > 0) {
            for (int i = 0; i < num; i++) {
                // The chosen sector gets the select color and every other one the fill color,
                // which paints over any highlight left from an earlier press.
                if (i == selectPosition) {
                      paintSelect.setColor(getResources().getColor(color_select));
                } else {
                      paintSelect.setColor(getResources().getColor(color_white));
                }
                canvas.save();
                // Pushes each sector 10 px outward along its bisector, measured clockwise from
                // straight up. For num 4 and i 0 the bisector is 180/4 + 0 = 45 degrees, giving dx
                // = sin 45 × 10 ≈ 7.07 and dy ≈ −7.07 (up and right), which opens gaps between
                // sectors.
                canvas.translate((float) ((Math.sin(Math.PI * (180/num+360 / num * i) / 180)) * 10), -(float) (10 * Math.cos(Math.PI * (180/num+360 / num * i) / 180)));
                // Canvas angles run clockwise from 3 o'clock, so a start of 270 + 90·i puts sector
                // 0 at 12 to 3 o'clock, 1 at 3 to 6, 2 at 6 to 9 and 3 at 9 to 12.
                canvas.drawArc(rect, 360 / num*i + 270, 360 / num, true, arcPaint);

                // A press inside the ring outlines the whole wedge (useCenter true) just inside
                // the sector edge; a press outside draws only the outer arc beyond the rings.
                if (isView){
                    if (isclicking){
                        canvas.drawArc(rectshadowinview, 360/ num*i + 270, 360/ num, true, paintSelect);
                    }else {
                         // When no press is active, every outline is drawn in the fill color,
                         // hiding the last highlight.
                         paintSelect.setColor(getResources().getColor(color_white));
                        canvas.drawArc(rectshadowinview, 360 / num*i + 270, 360 / num, true, paintSelect);
                    }
                }else {
                    if (isclicking){
                        canvas.drawArc(rectshadowoutview, 360 / num*i + 270, 360 / num, false, paintSelect);
                    }else {
                         paintSelect.setColor(getResources().getColor(color_white));
                        canvas.drawArc(rectshadowoutview, 360 / num*i + 270, 360 / num, false, paintSelect);
                    }
                }

                // Undoes this sector's translation before the next sector is drawn.
                canvas.restore();
                canvas.save();
                canvas.translate((float) ((Math.sin(Math.PI * (180/num+360 / num * i) / 180)) * (min / 2) / 1.5), -(float) ((min / 2) / 1.5 * Math.cos(Math.PI * (180/num+360 / num * i) / 180)));

                canvas.restore();
            }
        }

        /*线*/
        int length=(int)min/2-circle_r-paintBlueSize-paintLitterLBlueSize-paintLitterLBlueSize/2;


        /*横线 1*/
        Path mpath_h_1 = new Path();
        // length is how far each end segment reaches in from the edge before the rings: min/2 −
        // circle_r − 15 − 15 − 15/2, where 15/2 is 7, so min 900 and radius 300 give 113. Each
        // axis is drawn as three pieces: the two outer ends and one across the circle.
        mpath_h_1.moveTo(0, min/2);
        mpath_h_1.lineTo(length, min/2);
        canvas.drawPath(mpath_h_1, paintBlue);

        /*横线 2*/
        Path mpath_h_2 = new Path();
        // The middle piece spans the diameter plus half a shadow width on either side.
        mpath_h_2.moveTo(min/2-circle_r-paintLitterLBlueSize/2,min/2);
        mpath_h_2.lineTo(min/2 + circle_r+paintLitterLBlueSize/2, min/2);
        canvas.drawPath(mpath_h_2, paintBlue);

        /*横线 3*/
        Path mpath_h_3 = new Path();
        mpath_h_3.moveTo(min-length,min/2);
        mpath_h_3.lineTo(min, min/2);
        canvas.drawPath(mpath_h_3, paintBlue);

        /*竖线 1*/
        Path mpath_v_1 = new Path();
        // The vertical axis repeats the horizontal pattern: top end, middle across the circle,
        // bottom end.
        mpath_v_1.moveTo(min/2,0);
        mpath_v_1.lineTo(min/2, length);
        canvas.drawPath(mpath_v_1, paintBlue);

        /*竖线 2*/
        Path mpath_v_2 = new Path();
        mpath_v_2.moveTo(min/2,min/2-circle_r-paintLitterLBlueSize/2);
        mpath_v_2.lineTo(min/2, min/2 + circle_r+paintLitterLBlueSize/2);
        canvas.drawPath(mpath_v_2, paintBlue);

        /*竖线 3*/
        Path mpath_v_3 = new Path();
        mpath_v_3.moveTo(min/2,min-length);
        mpath_v_3.lineTo(min/2, min);
        canvas.drawPath(mpath_v_3, paintBlue);


        /*外部边框*/
        if (!isView){
            // Frames the selected quarter of the view, drawn 10 px back from the center lines so
            // it clears the cross; this is done only for presses outside the ring.
            int pianyiliang=10;
            // Highlighted only while the press lasts; afterwards the frame is redrawn in the fill
            // color.
            if (isclicking){
                paintSelect.setColor(getResources().getColor(color_select));
            }else {
                paintSelect.setColor(getResources().getColor(color_white));
            }

            // Each branch draws four segments for its quadrant: the two view edges at the full
            // half-side length, and the two edges along the center lines only length px long, so
            // they stop before the rings. Quadrants follow the sector numbering used for the arcs.
            if (selectPosition==3){//左上
                /*横线*/
                Path mpathone1 = new Path();
                mpathone1.moveTo(0 , 0);
                mpathone1.lineTo(min/2-pianyiliang, 0);
                canvas.drawPath(mpathone1, paintSelect);

                Path mpathone2 = new Path();
                mpathone2.moveTo(0 , min/2-pianyiliang);
                mpathone2.lineTo(length, min/2-pianyiliang);
                canvas.drawPath(mpathone2, paintSelect);

                /*竖线*/
                Path mpathone3 = new Path();
                mpathone3.moveTo(0 , 0);
                mpathone3.lineTo(0, min/2-pianyiliang);
                canvas.drawPath(mpathone3, paintSelect);

                Path mpathone4 = new Path();
                mpathone4.moveTo(min/2-pianyiliang , 0);
                mpathone4.lineTo(min/2-pianyiliang, length);
                canvas.drawPath(mpathone4, paintSelect);

            }else if(selectPosition==0){//右上
                /*横线*/
                Path mpathtwo1 = new Path();
                mpathtwo1.moveTo(min/2+pianyiliang , 0);
                mpathtwo1.lineTo(min, 0);
                canvas.drawPath(mpathtwo1, paintSelect);

                Path mpathtwo2 = new Path();
                mpathtwo2.moveTo(min-length , min/2-pianyiliang);
                mpathtwo2.lineTo(min, min/2-pianyiliang);
                canvas.drawPath(mpathtwo2, paintSelect);

                /*竖线*/
                Path mpathtwo3 = new Path();
                mpathtwo3.moveTo(min/2+pianyiliang , 0);
                mpathtwo3.lineTo(min/2+pianyiliang, length);
                canvas.drawPath(mpathtwo3, paintSelect);

                Path mpathtwo4 = new Path();
                mpathtwo4.moveTo(min , 0);
                mpathtwo4.lineTo(min, min/2-pianyiliang);
                canvas.drawPath(mpathtwo4, paintSelect);

            }else if(selectPosition==1){//右下

                /*横线*/
                Path mpathone1 = new Path();
                mpathone1.moveTo(min-length , min/2+pianyiliang);
                mpathone1.lineTo(min, min/2+pianyiliang);
                canvas.drawPath(mpathone1, paintSelect);

                Path mpathone2 = new Path();
                mpathone2.moveTo(min/2 +pianyiliang, min);
                mpathone2.lineTo(min, min);
                canvas.drawPath(mpathone2, paintSelect);

                /*竖线*/
                Path mpathone3 = new Path();
                mpathone3.moveTo(min/2 +pianyiliang, min-length);
                mpathone3.lineTo(min/2 +pianyiliang, min);
                canvas.drawPath(mpathone3, paintSelect);

                Path mpathone4 = new Path();
                mpathone4.moveTo(min, min/2 +pianyiliang);
                mpathone4.lineTo(min, min);
                canvas.drawPath(mpathone4, paintSelect);

            }else if(selectPosition==2){//左下

                /*横线*/
                Path mpathone1 = new Path();
                mpathone1.moveTo(0, min/2 +pianyiliang);
                mpathone1.lineTo(length, min/2 +pianyiliang);
                canvas.drawPath(mpathone1, paintSelect);

                Path mpathone2 = new Path();
                mpathone2.moveTo(0 , min);
                mpathone2.lineTo(min/2-pianyiliang, min);
                canvas.drawPath(mpathone2, paintSelect);

                /*竖线*/
                Path mpathone3 = new Path();
                mpathone3.moveTo(0 , min/2 +pianyiliang);
                mpathone3.lineTo(0, min);
                canvas.drawPath(mpathone3, paintSelect);

                Path mpathone4 = new Path();
                mpathone4.moveTo(min/2-pianyiliang , min-length);
                mpathone4.lineTo(min/2-pianyiliang, min);
                canvas.drawPath(mpathone4, paintSelect);

            }

        }

    }

    /**
     * Returns the press direction in degrees clockwise from 3 o'clock, the same convention as
     * drawArc, in (0, 360]. t is the sine of the angle with y pointing down, and the quadrant
     * branches make up for asin's limited range. Example: 100 px right and 100 px below the center
     * gives t ≈ 0.707 and a = 2π − π/4, which is 315 degrees, so the result is 360 − 315 = 45,
     * inside sector 1. A press exactly on the center gives 0/0, so the result is NaN.
     */
    public  float getTouchedPointAngle(float radiusX, float radiusY, float x1, float y1) {
        float differentX = x1 - radiusX;//点击点和原点的的横坐标之差
        float differentY = y1 - radiusY;//点击点和原点的的纵坐标之差
        double t = differentY / Math.sqrt(differentX * differentX + differentY * differentY);
        double a;
        if (differentX > 0)
        {
            if (differentY > 0) {
                a = 2 * Math.PI - Math.asin(t);
            } else {
                a = -Math.asin(t);
            }
        } else {
            if (differentY > 0) {
                a = Math.PI + Math.asin(t);
            } else {
                a = Math.PI + Math.asin(t);
            }
        }

        return (float) (360 - 180 * a / Math.PI % 360);//上面算出的为弧度，转换为角度
    }



    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // View-local coordinates feed the angle; raw screen coordinates feed the distance and
        // movement checks.
        float click_view_x=event.getX();
        float click_view_y=event.getY();

        int[] location=new int[2];
        getLocationOnScreen(location);
        int view_screen_x=location[0];//屏幕x坐标
        int view_screen_y=location[1];//屏幕y坐标

        // Screen-space center, built from the view's screen position plus half the side; it relies
        // on min, which is set by the first draw.
        int center_screen_x=view_screen_x+(int)min/2;//屏幕坐标中中心点X
        int center_screen_y=view_screen_y+(int)min/2;//屏幕坐标中中心点Y

        // Updated on every event so isMoved compares the current finger position with the one
        // saved on ACTION_DOWN.
        mCurrentInScreenX = event.getRawX();
        mCurrentInScreenY = event.getRawY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //send message to handler for judging long press or not
                mCurrentClickTime = Calendar.getInstance().getTimeInMillis();
                mLongPressedThread = new LongPressedThread(this);
                mBaseHandler.postDelayed(mLongPressedThread, LONG_PRESS_TIME);



                click_screen_x=(int) event.getRawX();
                click_screen_y=(int) event.getRawY();

                distance_onclick_center_x=Math.abs(center_screen_x-click_screen_x);
                distance_onclick_center_y=Math.abs(center_screen_y-click_screen_y);

                distanceZ= (int)Math.sqrt(Math.pow(distance_onclick_center_x,2)+Math.pow(distance_onclick_center_y,2));

                // Counts as inside when within circle_r plus half the combined ring widths: 300 +
                // 15 = 315 px for a radius of 300, the middle of the blue ring.
                isView=(distanceZ<=(circle_r+(paintBlueSize+paintLitterLBlueSize)/2));
                // The sector is fixed at the press itself, so dragging afterwards does not change
                // it.
                selectPosition = getSelectPosition(getTouchedPointAngle(circle.x,circle.y,click_view_x,click_view_y));

                isclicking=true;
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving more than 10 px cancels the pending long press, but the selection and
                // highlight remain until UP.
                if (isMoved()) {
                    mBaseHandler.removeCallbacks(mLongPressedThread);
                }
                break;
            case MotionEvent.ACTION_CANCEL:

                // Drops the pending long press as UP does, but never notifies the listener.
                if (!isMoved()) {
                    final long lastClickTime = Calendar.getInstance().getTimeInMillis() - mCurrentClickTime;
                    if (lastClickTime <= LONG_PRESS_TIME) {
                        //remove the long press thread before calling LongPressedThread.run()
                        mBaseHandler.removeCallbacks(mLongPressedThread);
                        isLongClick = false;
                    }
                } else {
                    mBaseHandler.removeCallbacks(mLongPressedThread);
                    isLongClick = false;
                }

                isclicking=false;
                invalidate();
                break;


            case MotionEvent.ACTION_UP:
                // For a short, still press the pending runnable is removed. For a longer one the
                // runnable has normally fired already, and isLongClick stays true.
                if (!isMoved()) {
                    final long lastClickTime = Calendar.getInstance().getTimeInMillis() - mCurrentClickTime;
                    if (lastClickTime <= LONG_PRESS_TIME) {
                        //remove the long press thread before calling LongPressedThread.run()
                        mBaseHandler.removeCallbacks(mLongPressedThread);
                        isLongClick = false;
                    }
                } else {
                    mBaseHandler.removeCallbacks(mLongPressedThread);
                    isLongClick = false;
                }
                // Only a short, still tap is reported here, with isLongClick false; long presses
                // are reported by LongPressedThread.
                if (!isLongClick && !isMoved()) {
                    if (onItemSelectListener != null) {
                        onItemSelectListener.selectPosition(selectPosition,this,isView,isLongClick);
                    }
                }

                isclicking=false;
                invalidate();
                break;


        }
        // Consuming every event, ACTION_DOWN included, is what lets this view receive the later
        // MOVE, UP and CANCEL events.
        return true;
    }

    /**
     * The finger has moved when it is more than 10 screen pixels from the ACTION_DOWN point on
     * either axis.
     */
    private boolean isMoved() {
        boolean flag = false;

        if ((Math.abs(click_screen_x - mCurrentInScreenX) > 10 || Math.abs(click_screen_y - mCurrentInScreenY) > 10)) {
            flag = true;
        }

        return flag;
    }
    private LongPressedThread mLongPressedThread;
    private float mCurrentInScreenX;
    private float mCurrentInScreenY;
    private long mCurrentClickTime;
    int click_screen_x;
    int click_screen_y;
    int distance_onclick_center_x;
    int distance_onclick_center_y;


    /**
     * Maps an angle from getTouchedPointAngle to a sector using the same 270-based start angles as
     * onDraw. For num 4 the first test reads angle > 270 or angle <= (90 + 270) % 360 = 0, so 270
     * to 360 is sector 0. The loop then gives (0, 90] as 1, (90, 180] as 2 and (180, 270] as 3,
     * and an angle matching nothing, such as NaN, falls back to 1.
     */
    public int getSelectPosition(float touchedPointAngle) {
        Log.i("TAG",""+touchedPointAngle);
        if ((num  <= 4) && (touchedPointAngle > 270||touchedPointAngle<= (360/ num + 270)%360) ) {
            return 0;
        }else {
            for (int i1 = 0; i1 < num; i1++) {
                if (touchedPointAngle > (i1 * 360 / num + 270)%360  && touchedPointAngle <= ((i1+1) * 360 / num + 270)%360) {
                    return i1;
                }
            }
            return 1;
        }
    }
    /**
     * Holder for a label and two drawable resource ids; toString keeps Object's identity form.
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
    public interface OnItemSelectListener {
        void selectPosition(int position,PieView parent,boolean isView,boolean isLongClick);
    }




    /**
     * A Runnable posted to mBaseHandler rather than a thread of its own, so run executes on the
     * handler's looper; as an inner class it updates the enclosing view's fields directly.
     */
    public class LongPressedThread implements Runnable {
        PieView pieView;
        public LongPressedThread(PieView pieView) {
            this.pieView=pieView;
        }

        @Override
        public void run() {
            // Setting isLongClick before ACTION_UP arrives suppresses the short-tap report there;
            // clearing isclicking ends the highlight while the finger is still down.
            isLongClick = true;
            if (onItemSelectListener != null) {
                onItemSelectListener.selectPosition(selectPosition,pieView,isView,isLongClick);
            }
            isclicking=false;
            invalidate();
        }
    }


}
