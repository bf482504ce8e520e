/*
 * Binds ChooseDaylightActivity's recycler view field and sends debounced clicks on the next button
 * to OnNextBtnClick. It keeps the button so unbind can remove its listener. unbind sets the field
 * and listener to null and throws if it is called a second time.
 */
package com.ixvizo.eu.privateSystem.aty.scene.daylight;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvizo.eu.R;

public class ChooseDaylightActivity_ViewBinding implements Unbinder {
    private ChooseDaylightActivity target;

    private View view7f0900d0;

    public ChooseDaylightActivity_ViewBinding(ChooseDaylightActivity target) {
        // Looks views up from the window's decor view, so it can only work after setContentView,
        // which initView calls before ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    public ChooseDaylightActivity_ViewBinding(final ChooseDaylightActivity target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.choose_daylight_recycleview, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_next, "method 'OnNextBtnClick'");

        view7f0900d0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnNextBtnClick();
            }
        });
    }

    @Override
    public void unbind() {
        ChooseDaylightActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerView = null;

        // Removing the listener stops a later click from reaching the released target.
        view7f0900d0.setOnClickListener(null);
       view7f0900d0 = null;

    }
}
