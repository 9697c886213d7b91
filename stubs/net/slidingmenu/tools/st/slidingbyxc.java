// Stand-in for the ad/points SDK's spot ads: no ad is shown here.
package net.slidingmenu.tools.st;

import android.content.Context;

public class slidingbyxc {

	public static slidingbyxc sliawsd(Context context) {
		return new slidingbyxc();
	}

	public void slibssd() {
	}
}
