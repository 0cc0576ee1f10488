/*
 * Shows the theme icon at the cover flow's new position in ThemesActivity's preview image, looked
 * up by index in the themes list. A cleared selection leaves the preview unchanged.
 */
package pl.syrevel.mobile.battery;

import android.view.View;
import android.widget.AdapterView;

import pl.syrevel.mobile.battery.core.IconItem;

class ThemeSelectedListener implements AdapterView.OnItemSelectedListener {

	ThemeSelectedListener(ThemesActivity parent) {
		activity = parent;
	}

	final ThemesActivity activity;

	@Override
	public void onItemSelected(AdapterView parent, View view, int position,
			long id) {
		activity.preview.setImageDrawable(((IconItem) activity.themes
				.get(position)).getIcon());
	}

	@Override
	public void onNothingSelected(AdapterView parent) {
	}
}
