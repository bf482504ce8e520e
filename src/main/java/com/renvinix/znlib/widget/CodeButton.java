/*
 * Wraps the click listener a caller sets, so that a click first checks the linked phone field. It
 * then runs the caller's listener and locks the button for a 60-second countdown shown in its
 * text.
 */
package com.renvinix.znlib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.renvinix.znlib.common.MyToast;
import com.renvinix.znlib.common.ValidateUtil;

public class CodeButton extends Button {

	private static final int TOTAL_TIME = 60;
	private int seconds = TOTAL_TIME;
	private EditText phone;
	public View.OnClickListener mOnClickListener;

	public CodeButton(Context context) {
		super(context);
	}

	public CodeButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CodeButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void setOnClickListener(View.OnClickListener l) {
		mOnClickListener = l;
		super.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// setPhone must have been called before the first click; an invalid number only
				// shows a toast and leaves the button active.
				if (!ValidateUtil.isMobile(phone.getText().toString())) {
					MyToast.showShort("手机号码格式不正确");
					return;
				}

				mOnClickListener.onClick(v);

				setClickable(false);
				setEnabled(false);
				// The countdown sleeps on a background thread and uses post to hand each text
				// change to the UI thread.
				new Thread() {
					@Override
					public void run() {

						for (int s = TOTAL_TIME; s > 0; s--) {
							final int left = s;
							post(new Runnable() {
								@Override
								public void run() {
									setText(left + "秒");
								}
							});
							try {
								sleep(1000);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}

						// After the loop the label and clickability are restored, so a new request
						// becomes possible.
						post(new Runnable() {

							@Override
							public void run() {
								setText("发送验证码");
								seconds = TOTAL_TIME;
								setClickable(true);
								setEnabled(true);
							}
						});

					}

				}.start();
			}
		});
	}

	public void setPhone(EditText phone) {
		this.phone = phone;
	}

}
