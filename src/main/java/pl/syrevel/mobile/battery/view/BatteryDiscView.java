package pl.syrevel.mobile.battery.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws the battery as a disc whose drained part, 0 for full and 1 for empty, is a darker slice
 * from the top.
 */
public class BatteryDiscView extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF disc = new RectF();
	private float drainRatio = 0;

	public BatteryDiscView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setDrainRatio(float drainRatio) {
		this.drainRatio = drainRatio;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		disc.set(0, 0, getWidth(), getHeight());
		paint.setColor(Color.rgb(8, 200, 200));
		canvas.drawOval(disc, paint);
		paint.setColor(Color.rgb(60, 60, 60));
		canvas.drawArc(disc, -90, drainRatio * 360, true, paint);
	}
}
