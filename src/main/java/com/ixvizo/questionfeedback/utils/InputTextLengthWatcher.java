/*
 * Caps an EditText at a maximum length and reports its text and length to a callback after each
 * edit. The constructor replaces the field's filters with one LengthFilter, so typed or pasted
 * text beyond maxLength is cut off. It does not add itself to the field, so the caller must pass
 * it to addTextChangedListener before afterTextChanged can run.
 */
package com.ixvizo.questionfeedback.utils;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.EditText;

public class InputTextLengthWatcher implements TextWatcher {

    private EditText edt_input;
    private int maxLength;
    protected InputContentLengthCallback lengthWatcher;
    public InputTextLengthWatcher(EditText edt_input,
                                  int maxLength, InputContentLengthCallback lengthWatcher) {
        this.edt_input = edt_input;
        this.maxLength = maxLength;
        edt_input.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
        this.lengthWatcher = lengthWatcher;
    }
    @Override
    public void afterTextChanged(Editable s) {
        // Reads the length and text from the field itself, not from s. Nothing is reported when no
        // callback was given.
        int currentcount = edt_input.length();
        if (lengthWatcher != null) {
            lengthWatcher.onInputContentLengthChanged(edt_input, edt_input.getText().toString(), currentcount);
        }
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
    public static interface InputContentLengthCallback {
        void onInputContentLengthChanged(EditText current, String s, int newls);
    }
}
