/*
 * Applies a LengthFilter to any TextView and passes the view's current text and length to a
 * callback after each change. Building it does not attach it, so it must be registered with
 * addTextChangedListener. Any filters set before the constructor runs are replaced by this one.
 */
package com.ixvizo.questionfeedback.utils;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.TextView;

public class TextviewLengthWatcher  implements TextWatcher {

    private TextView mtv;
    private int maxLength;
    protected TextviewContentLengthCallback lengthWatcher;

    public TextviewLengthWatcher(TextView textView,
                                  int maxLength, TextviewContentLengthCallback lengthWatcher) {
        this.mtv = textView;
        this.maxLength = maxLength;
        textView.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
        this.lengthWatcher = lengthWatcher;
    }
    @Override
    public void afterTextChanged(Editable s) {
        // Length and text come from the view rather than from the Editable argument, and the
        // callback is optional.
        int currentcount = mtv.length();
        if (lengthWatcher != null) {
            lengthWatcher.onTextviewContentLengthChanged(mtv, mtv.getText().toString(), currentcount);
        }
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
    public static interface TextviewContentLengthCallback {
        void onTextviewContentLengthChanged(TextView current, String s, int newls);
    }
}
