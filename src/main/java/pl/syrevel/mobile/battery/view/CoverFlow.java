package pl.syrevel.mobile.battery.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * The theme picker's strip of theme icons, made from the themes layout.
 */
public class CoverFlow extends Gallery {

	public CoverFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
