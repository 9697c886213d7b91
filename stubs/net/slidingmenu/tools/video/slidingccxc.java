// Stand-in for the ad/points SDK's video preload listener.
package net.slidingmenu.tools.video;

public interface slidingccxc {

	void slibosd();

	void slibnsd(int errorCode);
}
