// Stand-in for the ad SDK's AdController (outside code, not rebuilt). There is no ad network here:
// a load reports onAdFailed to its listener, and the other calls only log.
package com.zennenex;

import android.content.Context;

public class AdController {

	private final AdListener listener;

	public AdController(Context context, String appId) {
		this(context, appId, null);
	}

	public AdController(Context context, String appId, AdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		AdLog.d("AdController", "no ad network");
		if (listener != null)
			listener.onAdFailed();
	}

	public void destroyAd() {
		AdLog.d("AdController", "destroy");
	}

	public void audioAdRetrieved(int result) {
		AdLog.d("AdController", "audio ad result " + result);
	}
}
