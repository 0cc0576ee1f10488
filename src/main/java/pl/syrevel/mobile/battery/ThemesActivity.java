/*
 * Theme picker. onCreate builds five IconItem themes, shows them in a CoverFlow through
 * CoverFlowAdapter, and places the selection and preview on the stored widget_theme.
 * ThemeSelectedListener follows selection changes and SaveThemeClickListener saves the choice.
 * Each onResume creates and loads a new ad controller, and onPause destroys it.
 */
package pl.syrevel.mobile.battery;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zennenex.AdController;

import java.util.ArrayList;

import pl.syrevel.mobile.battery.core.IconItem;
import pl.syrevel.mobile.battery.view.CoverFlow;
import pl.syrevel.mobile.battery.view.CoverFlowAdapter;

public class ThemesActivity extends Activity {

	private AdController adController;
	int selectedTheme = 0;
	CoverFlow coverFlow = null;
	Button applyButton = null;
	LinearLayout infoLayout = null;
	ImageView preview = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.themes);

		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(this);
		// The stored value is used directly as an index below, so it must lie between 0 and 4. For
		// any other value themes.get throws IndexOutOfBoundsException.
		selectedTheme = prefs.getInt("widget_theme", 0);

		coverFlow = (CoverFlow) findViewById(R.id.cover_flow);
		applyButton = (Button) findViewById(R.id.apply_theme);
		infoLayout = (LinearLayout) findViewById(R.id.info_layout);
		preview = (ImageView) findViewById(R.id.theme_preview);

		// List order fixes each position, and each item's first argument equals its index, so a
		// saved code can also serve as a position.
		themes = new ArrayList();
		themes.add(new IconItem(0, this.getResources().getDrawable(
				R.drawable.battery_light_7_classic), "Classic"));
		themes.add(new IconItem(1, this.getResources().getDrawable(
				R.drawable.battery_light_7_ics), "Ice Cream Sandwich"));
		themes.add(new IconItem(2, this.getResources().getDrawable(
				R.drawable.battery_light_7_violet), "Violet"));
		themes.add(new IconItem(3, this.getResources().getDrawable(
				R.drawable.battery_light_7_green), "Green"));
		themes.add(new IconItem(4, this.getResources().getDrawable(
				R.drawable.battery_light_7_yellow), "Yellow"));

		adapter = new CoverFlowAdapter(this, themes);

		coverFlow.setAdapter(adapter);
		coverFlow.setSpacing(15);
		coverFlow.setSelection(selectedTheme);

		// Setting the preview here shows the stored theme at once, without waiting for a selection
		// event to reach ThemeSelectedListener.
		preview.setImageDrawable(((IconItem) themes.get(selectedTheme))
				.getIcon());

		applyButton.setOnClickListener(new SaveThemeClickListener(this));
		coverFlow.setOnItemSelectedListener(new ThemeSelectedListener(this));

	}

	public void onDestroy() {
		super.onDestroy();
	}

	ArrayList themes;
	private CoverFlowAdapter adapter;

	@Override
	protected void onPause() {
		super.onPause();
		// onResume always makes a new controller, so destroying it here pairs each load with one
		// pause.
		if (adController != null)
			adController.destroyAd();

	}

	@Override
	protected void onResume() {
		super.onResume();
		adController = new AdController(this, "YOUR_AD_APP_ID");
		adController.loadAd();
	}

}
