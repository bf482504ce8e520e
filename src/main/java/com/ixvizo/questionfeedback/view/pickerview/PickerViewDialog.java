/*
 * Dialog that sets its own frame layout once and then inflates each layout a caller supplies into
 * a ViewStub inside that frame.
 */
package com.ixvizo.questionfeedback.view.pickerview;

import android.content.Context;
import android.view.ViewStub;

import com.ixvizo.questionfeedback.R;

public class PickerViewDialog extends BottomFullWidthDialog {

    public PickerViewDialog(Context context) {
        super(context, 0f);
        // Calls the base version directly, because the override below inflates into a ViewStub
        // that lives inside this very layout.
        super.setContentView(R.layout.top_defaults_view_pickerview_dialog);
    }


    @Override
    public void setContentView(int layoutResID) {
        ViewStub viewStub = (ViewStub) findViewById(R.id.content);
        viewStub.setLayoutResource(layoutResID);
        viewStub.inflate();
    }
}
