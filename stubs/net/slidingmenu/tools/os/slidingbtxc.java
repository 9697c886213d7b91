// Stand-in for the ad/points SDK's points account: the balance is kept in the app's preferences,
// starts at 0, and only a caller's slidjsd awards points.
package net.slidingmenu.tools.os;

import android.content.Context;
import android.content.SharedPreferences;

public class slidingbtxc {

	private final SharedPreferences points;

	private slidingbtxc(Context context) {
		points = context.getSharedPreferences("points", Context.MODE_PRIVATE);
	}

	public static slidingbtxc getInstance(Context context) {
		return new slidingbtxc(context);
	}

	public int slifysd() {
		return points.getInt("balance", 0);
	}

	public void sligusd(int amount) {
		points.edit().putInt("balance", slifysd() - amount).commit();
	}

	public void slidjsd(int amount) {
		points.edit().putInt("balance", slifysd() + amount).commit();
	}
}
