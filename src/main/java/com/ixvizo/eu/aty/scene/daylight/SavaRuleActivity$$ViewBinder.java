/*
 * Wires SavaRuleActivity's views: bind looks up the name EditText into etName and puts a debounced
 * click listener on the complete view that calls onCompleteClicked. unbind clears only etName, so
 * the click listener stays on its view.
 */
package com.ixvizo.eu.aty.scene.daylight;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixvizo.eu.R;

public class SavaRuleActivity$$ViewBinder<T extends SavaRuleActivity> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.create_or_modify_name_edt, "field 'etName'");
		target.etName = finder.castView(view, R.id.create_or_modify_name_edt, "field 'etName'");
		// findRequiredView fails rather than returning null when the id is absent from the layout,
		// so the listener is attached only to a view that exists.
		view = finder.findRequiredView(source, R.id.create_or_modify_complete_edt, "method 'onCompleteClicked'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				View p0
			) {
				target.onCompleteClicked();
			}
		});
	}

	@Override public void unbind(T target) {
		target.etName = null;
	}
}
