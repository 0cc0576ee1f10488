/*
 * Builds a themed dialog from the info_dialog layout and fills its title, message, icon and two
 * buttons through setters that look the views up by id.
 */
package pl.syrevel.mobile.battery.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import pl.syrevel.mobile.battery.R;

/**
 * The app's dialog: an optional icon, a title, a message and up to two buttons. A button shows
 * only once it is given a text; its listener closes the dialog itself.
 */
public class InfoDialog extends Dialog {

	public InfoDialog(Context context) {
		// Uses the app's InfoDialogTheme unless a caller passes another style.
		this(context, R.style.InfoDialogTheme);
	}

	public InfoDialog(Context context, int theme) {
		super(context, theme);
		// Set in the constructor so every setter can find its view right after construction,
		// before show.
		setContentView(R.layout.info_dialog);
	}

	/**
	 * Returns the dialog so a call to setMessageText can follow in the same statement; that setter
	 * returns nothing, so the chain ends there.
	 */
	public InfoDialog setTitleText(CharSequence text) {
		((TextView) findViewById(R.id.dialog_title)).setText(text);
		return this;
	}

	public void setMessageText(CharSequence text) {
		((TextView) findViewById(R.id.dialog_message)).setText(text);
	}

	public void setIconResource(int resId) {
		ImageView icon = (ImageView) findViewById(R.id.dialog_icon);
		icon.setImageResource(resId);
		icon.setVisibility(View.VISIBLE);
	}

	public void setPositiveText(CharSequence text) {
		showButton(R.id.dialog_positive, text);
	}

	public void setPositiveListener(View.OnClickListener listener) {
		findViewById(R.id.dialog_positive).setOnClickListener(listener);
	}

	public void setNegativeText(CharSequence text) {
		showButton(R.id.dialog_negative, text);
	}

	public void setNegativeListener(View.OnClickListener listener) {
		findViewById(R.id.dialog_negative).setOnClickListener(listener);
	}

	private void showButton(int id, CharSequence text) {
		Button button = (Button) findViewById(id);
		button.setText(text);
		button.setVisibility(View.VISIBLE);
	}
}
