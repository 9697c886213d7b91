// Stand-in for the ad/points SDK's reward video: no video plays here. A play reports failure,
// unless a test has set with viewerWatches how the viewer's next play ends.
package net.slidingmenu.tools.video;

import android.content.Context;

public class slidingcbxc {

	private static Boolean nextViewWatchedToEnd;

	public static slidingcbxc getInstance(Context context) {
		return new slidingcbxc();
	}

	public static void viewerWatches(boolean toTheEnd) {
		nextViewWatchedToEnd = toTheEnd;
	}

	public void slibzsd(slidingccxc listener) {
		listener.slibnsd(-1);
	}

	public void slidfsd(Context context, slidingcaxc listener) {
		Boolean watchedToEnd = nextViewWatchedToEnd;
		nextViewWatchedToEnd = null;
		if (watchedToEnd == null) {
			listener.slibwsd();
		} else if (watchedToEnd) {
			listener.slibvsd();
		} else {
			listener.slibxsd();
		}
	}

	public void slibksd() {
	}
}
