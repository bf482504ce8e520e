/*
 * Adds gaps between RecyclerView items and, when a non-zero colour is given, paints them as
 * dividers; both methods cast the layout manager to LinearLayoutManager. In vertical lists,
 * getItemOffsets reserves topBottom above every item after the first and below the last. In
 * horizontal lists it reserves leftRight before each item, topBottom above and below, and
 * leftRight after the last. onDraw then fills a band of that size under or beside each visible
 * child, reading back the decoration sizes those offsets produced.
 */
package com.ixvizo.eu.privateSystem.view;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private int leftRight;
    private int topBottom;

    protected Drawable mDivider;

    /**
     * left and top are the gap sizes in px. A colour of 0 leaves mDivider null, so the spacing
     * still applies but onDraw returns without drawing.
     */
    public SpacesItemDecoration(int left, int top,int color) {
        this.leftRight = left;
        this.topBottom = top;
        if(color != 0) {
            mDivider = new ColorDrawable(color);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        LinearLayoutManager linearLayoutManager=(LinearLayoutManager)manager;
        if (mDivider == null || linearLayoutManager.getChildCount() == 0) {
            return;
        }
        final int childCount = parent.getChildCount();

        // Vertical lists get horizontal bands, topBottom high, below each visible child.
        if (linearLayoutManager.getOrientation() == LinearLayoutManager.VERTICAL) {   // 水平分割线
            for (int i = 0; i < childCount; i++) {   // 获取每一个列表元素
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // 获取元素底部距屏幕顶端的距离，从而定位分割线的y轴坐标位置
                float offset=(linearLayoutManager.getTopDecorationHeight(child)-topBottom)/2; // 加上分割线高度
                final int left=linearLayoutManager.getLeftDecorationWidth(child);
                final int right=parent.getWidth()-linearLayoutManager.getLeftDecorationWidth(child);
                final int top,bottom;
                // The first visible child places its divider at its bottom plus margin. The others place
                // it at their bottom plus margin plus half of any top decoration beyond topBottom;
                // a top decoration of 20 with topBottom 20 gives 0.
                if(i==0){
                     top= child.getBottom() + params.bottomMargin;
                     bottom=  top+ topBottom;
                }else{
                    top =  (int) (child.getBottom() + params.bottomMargin+offset);
                    bottom = top + topBottom;
                }




                // The last visible child's band starts at x 0; the others start leftRight in from
                // the left edge.
                if(i==childCount-1){
                    mDivider.setBounds(0, top, right, bottom);
                }else{
                    mDivider.setBounds(leftRight, top, right, bottom);
                }

                mDivider.draw(c);
            }
        }else{   // 垂直分割线
            // Horizontal lists draw a leftRight-wide band to the right of every visible child
            // except the last. (getLeftDecorationWidth - leftRight) / 2 is integer division,
            // giving 0 when the only left decoration is this one's leftRight.
            for (int i = 0; i < childCount-1; i++) { // 获取每一个列表元素
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                float offset=(linearLayoutManager.getLeftDecorationWidth(child)-leftRight)/2; // 加上分割线高度
                // 获取元素右边距离屏幕左端的距离，从而定位分割线x轴的位置
                final int left =(int) (child.getRight() +params.rightMargin+ offset);
                final int right = left + leftRight;
                final int top=linearLayoutManager.getTopDecorationHeight(child);
                final int bottom=parent.getHeight()-linearLayoutManager.getTopDecorationHeight(child);
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
        }
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        LinearLayoutManager linearLayoutManager=(LinearLayoutManager)manager;
        if (linearLayoutManager.getOrientation() == LinearLayoutManager.VERTICAL) {   // 水平分割线
            // 最后一个格子设底部间距，不是第一个的格子都设顶部间距
            if(parent.getChildAdapterPosition(view) == linearLayoutManager.getItemCount()-1){
                outRect.bottom =topBottom;
            }
            if(parent.getChildAdapterPosition(view)>0) {
                outRect.top =topBottom;
            }

        }else{
            // 最后一个格子设右边间距，每个格子都设左边、顶部和底部的间距
            if(parent.getChildAdapterPosition(view) == linearLayoutManager.getItemCount()-1){
                outRect.right =leftRight;
            }
            outRect.top =topBottom;
            outRect.left = leftRight;
            outRect.bottom = topBottom;


        }

    }
}
