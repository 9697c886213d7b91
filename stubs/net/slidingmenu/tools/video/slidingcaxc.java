// Stand-in for the ad/points SDK's reward video listener.
package net.slidingmenu.tools.video;

public interface slidingcaxc {

	void slibvsd();

	void slibxsd();

	void slibwsd();

	void slibusd(boolean arg0);
}
