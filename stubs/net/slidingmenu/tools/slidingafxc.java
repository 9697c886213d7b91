// Stand-in for the ad/points SDK's entry point: the ad service is not rebuilt here.
package net.slidingmenu.tools;

import android.content.Context;

public class slidingafxc {

	public static slidingafxc getInstance(Context context) {
		return new slidingafxc();
	}

	public void init(String appId, String appSecret) {
	}
}
