// Stand-in for the ad/points SDK's offer wall: there is no offer wall here.
package net.slidingmenu.tools.os;

import android.content.Context;
import android.widget.Toast;

public class slidingbnxc {

	private final Context context;

	private slidingbnxc(Context context) {
		this.context = context;
	}

	public static slidingbnxc getInstance(Context context) {
		return new slidingbnxc(context);
	}

	public void slifgsd() {
	}

	public void sliffsd() {
	}

	public void sligqsd() {
		Toast.makeText(context, "No offer wall here (stand-in)", Toast.LENGTH_SHORT).show();
	}
}
