/*
 * Static helpers for views: a per-view click throttle that keeps the last click time in a view
 * tag, detaching a view from its parent, checking or moving list and scroll views to the top, and
 * a depth-first search for a descendant of an exact class. The class holds no state of its own;
 * the throttle's state lives on each view.
 */
package com.ixvizo.eu.privateSystem.view;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvizo.eu.R;

public final class ViewUtil {

    private static final int BLOCK_INTERVAL = 500;

    private ViewUtil() {}

    /**
     * The negation of blockClickToClick: true only when the time stored by the previous call on
     * this view is less than the default 500 ms ago.
     */
    public static boolean filterClickToClick(View view) {
        return !blockClickToClick(view);
    }

    public static boolean filterClickToClick(View view, long blockInterval) {
        return !blockClickToClick(view, blockInterval);
    }

    private static boolean blockClickToClick(View view) {
        return blockClickToClick(view, BLOCK_INTERVAL);
    }

    /**
     * Throttle state is the time stored under the view's xui_container tag. Returns true when
     * there is no Long tag yet or the interval has passed since it, and every call stores a new
     * time, so rapid taps keep pushing the window. With 500, calls at 1000 and 1300 return true,
     * then false.
     */
    private static boolean blockClickToClick(View view, long blockInterval) {
        boolean result = false;
        Object tag = view.getTag(R.id.xui_container);
        if ((tag == null) || !(tag instanceof Long)) {
            result = true;
        } else if (((Long) tag).longValue() + blockInterval <= System.currentTimeMillis()) {
            result = true;
        }
        // An interval below 1 stores a time 500 ms ahead, so a later call with a zero interval
        // still returns false for half a second.
        view.setTag(R.id.xui_container, blockInterval < 1 ? System.currentTimeMillis() + BLOCK_INTERVAL : System.currentTimeMillis());
        return result;
    }

    public static void removeSelfFromParent(View view) {
        if (view != null) {
            ViewParent parent = view.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(view);
            }
        }
    }

    /**
     * A ListView counts as at the top once item 0 is visible, even if partly scrolled; views of
     * any other type always count as at the top.
     */
    public static boolean isScrollToTop(View view) {
        boolean result = false;
        if (view instanceof ListView) {
            ListView listView = (ListView) view;
            result = listView.getFirstVisiblePosition() == 0;
        } else if (view instanceof RecyclerView) {
            result = !view.canScrollVertically(-1);
        } else if (view instanceof ScrollView) {
            result = view.getScrollY() == 0;
        } else {
            result = true;
        }
        return result;
    }

    /**
     * Only a ScrollView or ListView moves; any other view is left as it is.
     */
    public static void scrollToTop(View view) {
        if (view instanceof ScrollView) {
            ((ScrollView) view).smoothScrollTo(0, 0);
        } else if (view instanceof ListView) {
            ((ListView) view).setSelection(0);
        }
    }

    /**
     * A depth-first, pre-order search that matches the exact class only, not subclasses, and
     * returns the first match or null.
     */
    public static <T> T findView(View inflater, Class<T> clazz) {
        if (inflater.getClass() == clazz) {
            return (T) inflater;
        }

        if (inflater instanceof ViewGroup) {
            ViewGroup container = (ViewGroup) inflater;
            for (int i = 0; i < container.getChildCount(); i++) {
                T v = findView(container.getChildAt(i), clazz);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }
}
