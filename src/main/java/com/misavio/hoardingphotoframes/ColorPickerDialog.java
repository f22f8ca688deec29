/*
 * Modal dialog that wraps a ColorPickerView, starts it at a given color and reports the chosen
 * color to a callback only when OK is pressed; Cancel just closes it.
 */
package com.misavio.hoardingphotoframes;

import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.widget.RelativeLayout;

public class ColorPickerDialog extends AlertDialog {
	public interface OnColorSelectedListener {
		void onColorSelected(int color);
	}

	private ColorPickerView colorPicker;
	private final OnColorSelectedListener listener;

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public ColorPickerDialog(Context context, int initialColor,
                             OnColorSelectedListener selectedListener) {
		super(context);
		this.listener = selectedListener;
		RelativeLayout viewLayout = new RelativeLayout(context);
		ActionBar.LayoutParams layoutParamsC = new ActionBar.LayoutParams(
				ActionBar.LayoutParams.MATCH_PARENT,
				ActionBar.LayoutParams.MATCH_PARENT);
		colorPicker = new ColorPickerView(context);
		colorPicker.setColor(initialColor);
		viewLayout.addView(colorPicker, layoutParamsC);
		setButton(DialogInterface.BUTTON_POSITIVE,
				context.getString(android.R.string.ok),
				buttonListener);
		setButton(DialogInterface.BUTTON_NEGATIVE,
				context.getString(android.R.string.cancel),
				buttonListener);
		setView(viewLayout);
	}
	/**
	 * Field initializers run after super(context) and before the constructor body, so this
	 * listener already exists when the constructor passes it to setButton.
	 */
	private DialogInterface.OnClickListener buttonListener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			switch (which) {
				case DialogInterface.BUTTON_POSITIVE:
					int color = colorPicker.getColor();
					listener.onColorSelected(color);
				// There is no break above: after reporting the color, OK falls through to here, so
				// both buttons dismiss the dialog.
				case DialogInterface.BUTTON_NEGATIVE:
					dialog.dismiss();
					break;
			}
		}
	};
}
