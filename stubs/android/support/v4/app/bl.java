// Stand-in for the support library's obfuscated notification builder (outside code): ticker,
// small icon and time, handed on to android.app.Notification.Builder.
package android.support.v4.app;

import android.app.Notification;
import android.content.Context;

public class bl {

	private final Notification.Builder builder;

	public bl(Context context) {
		builder = new Notification.Builder(context);
	}

	public bl b(CharSequence ticker) {
		builder.setTicker(ticker);
		return this;
	}

	public bl a(int icon) {
		builder.setSmallIcon(icon);
		return this;
	}

	public bl a(long when) {
		builder.setWhen(when);
		return this;
	}

	public Notification b() {
		return builder.build();
	}
}
