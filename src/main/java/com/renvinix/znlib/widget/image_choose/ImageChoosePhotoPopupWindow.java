/*
 * Shows a full-screen popup that pages through local images and lets the user delete the one on
 * screen. The two path lists are stored as passed, not copied, so a delete removes the same index
 * from the caller's lists too. An OnImageDelListener is told which index was removed. The pager
 * adapter reads mImgUris directly and rebuilds every page on each change, and the popup dismisses
 * itself once the last image is gone. The context must be an Activity, because show() casts it to
 * find the window to anchor on.
 */
package com.renvinix.znlib.widget.image_choose;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.PopupWindow;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.renvinix.znlib.R;
import com.renvinix.znlib.widget.LoadingImageView;
import com.renvinix.znlib.widget.photoview.PhotoViewAttacher;

import java.util.ArrayList;

public class ImageChoosePhotoPopupWindow extends PopupWindow implements View.OnClickListener, PopupWindow.OnDismissListener {

    private Context mContext;
    Button mBackBtn;
    Button mDelBtn;
    ViewPager mPhotoPager;
    PhotoPagerAdapter mAdapter;
    ArrayList<String> mImgUris = new ArrayList<>();
    /**
     * Runs parallel to mImgUris, since a delete removes the same index from both lists. It must
     * therefore be at least as long.
     */
    ArrayList<String> mOImgUris = new ArrayList<>();
    View mBgView;
    Animation mBgAnim;
    int[] mOrigLocation;
    PhotoViewAttacher attacher;
    /**
     * The page shown first when show() runs; it defaults to 0.
     */
    int index;

    public ImageChoosePhotoPopupWindow(Context context, ArrayList<String> imgUris, ArrayList<String> oImgUris, int[] location) {
        this(context, imgUris, oImgUris, location, 0);
    }

    public ImageChoosePhotoPopupWindow(Context context, ArrayList<String> imgUris, ArrayList<String> oImgUris, int[] location, int index) {
        super(context);
        setOnDismissListener(this);
        mContext = context;
        mOrigLocation = location;
        mImgUris = imgUris;
        mOImgUris = oImgUris;
        this.index = index;
        initView();
    }

    public interface OnImageDelListener {
        void onImageDel(int index);
    }

    OnImageDelListener mListener;

    public void setOnImageDelListener(OnImageDelListener listener) {
        this.mListener = listener;
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.widget_image_choose_popup_img_sel_photo, null);
        mBackBtn = contentView.findViewById(R.id.back_btn);
        mBackBtn.setOnClickListener(this);
        mDelBtn = contentView.findViewById(R.id.del_btn);
        mDelBtn.setOnClickListener(this);
        mBgView = contentView.findViewById(R.id.bgview);
        mPhotoPager = contentView.findViewById(R.id.photo_pager);
        mAdapter = new PhotoPagerAdapter();
        mPhotoPager.setAdapter(mAdapter);

        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        // Sets an empty but non-null background, because PopupWindow relies on having a background
        // for outside touches and the back key to dismiss it.
        this.setBackgroundDrawable(new BitmapDrawable(mContext.getResources(), (Bitmap) null));
        mBgAnim = AnimationUtils.loadAnimation(mContext, R.anim.alpha_in);
        // Overrides the resource's duration, so the background fades in over 500 ms on each
        // show().
        mBgAnim.setDuration(500);
        this.setContentView(contentView);
    }

    public void show() {
        mBgView.startAnimation(mBgAnim);
        // The starting page is selected before the window appears, so the popup opens on that
        // image rather than the first.
        mPhotoPager.setCurrentItem(index);
        showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void showAtLocation(View view, int gravity, int x, int y) {
        super.showAtLocation(view, gravity, x, y);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.back_btn) {
            dismiss();
        } else if (id == R.id.del_btn) {
            // The pager reports the same current item until it is notified, so both lists and the
            // listener get the same index. Example: with three images and page 1 on screen,
            // element 1 leaves both lists, the listener receives 1, two images remain and the
            // pages are rebuilt.
            mImgUris.remove(mPhotoPager.getCurrentItem());
            mOImgUris.remove(mPhotoPager.getCurrentItem());
            if (null != mListener) {
                mListener.onImageDel(mPhotoPager.getCurrentItem());
            }
            if (mImgUris.size() > 0) {
                mAdapter.notifyDataSetChanged();
            } else {
                dismiss();
            }
        }
    }

    @Override
    public void onDismiss() {
        // Cleans up the attacher only when one has been set.
        if (null != attacher) {
            attacher.cleanup();
        }
    }

    public void dismissAnim() {
        // Scrolls smoothly back to the first page, fades the pager out over 200 ms, and dismisses
        // only when the fade ends.
        mPhotoPager.setCurrentItem(0, true);
        Animation mPhotoPagerAnim = AnimationUtils.loadAnimation(mContext, R.anim.alpha_out);
        mPhotoPagerAnim.setDuration(200);
        mPhotoPager.startAnimation(mPhotoPagerAnim);
        // The listener is attached just after the animation starts, but the end callback comes on
        // a later frame, so it is still received.
        mPhotoPagerAnim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ImageChoosePhotoPopupWindow.this.dismiss();
            }
        });


    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    class PhotoPagerAdapter extends PagerAdapter {

        public PhotoPagerAdapter() {

        }

        @Override
        public int getCount() {
            // A missing list counts as zero pages.
            return mImgUris == null ? 0 : mImgUris.size();
        }

        @Override
        public Object instantiateItem(final View container, int position) {
            View v = LayoutInflater.from(mContext).inflate(R.layout.widget_image_choose_item_popup_photo, null);
            LoadingImageView commentPhoto = v.findViewById(R.id.photo);
            Glide.with(mContext).load("file://" + mImgUris.get(position).toString()).into(commentPhoto);
            ((ViewPager) container).addView(v, 0);
            // The inflated view itself is the page key, which isViewFromObject compares by
            // identity and destroyItem removes from the container.
            return v;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public int getItemPosition(Object object) {
            // 重写该方法，来使viewpager刷新数据，否则notifyDataSetChanged()没用
            return PagerAdapter.POSITION_NONE;
        }

    }

}
