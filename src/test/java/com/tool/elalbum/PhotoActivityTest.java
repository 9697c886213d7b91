/*
 * Robolectric tests for the slideshow screen, driven end to end: launch goes through the album
 * screen's OK button and builds PhotoActivity from the intent that screen started, so each test
 * sees the album that MainActivityTest.start prepared. The helpers read which file the image view
 * shows, advance the main looper's fake clock so timed picture changes run, and feed accelerometer
 * readings to registered listeners. The static settings in public_interface are reset before every
 * test, and the captured MediaPlayer lets tests check the music.
 */
package com.tool.elalbum;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Looper;
import android.os.PowerManager;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class PhotoActivityTest {

	/**
	 * The last MediaPlayer the app created, captured by the create listener set in phone; tests
	 * read its shadow for data source and state.
	 */
	private MediaPlayer player;
	private DataSource song;

	/**
	 * Runs before each test and resets the static settings a previous test may have changed, such
	 * as isMusic, so test order does not matter; it also registers an accelerometer so accelerate
	 * has a default sensor to address.
	 */
	@Before
	public void phone() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		public_interface.status = 5;
		public_interface.isMusic = true;
		public_interface.value = 1000;
		public_interface.music_name = "song.mp3";
		Context app = RuntimeEnvironment.getApplication();
		shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE))
				.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		ShadowMediaPlayer.setCreateListener((created, shadow) -> player = created);
		// The host's part: the phone's media framework knows the bundled song, 3 s long.
		song = DataSource.toDataSource(Environment.getExternalStorageDirectory() + "/Ealbum/song.mp3");
		// The shadow player needs media info for a data source before it can play it;
		// playsTheChosenSongInALoop waits 6000 ms, two full lengths, to show the song keeps
		// playing.
		ShadowMediaPlayer.addMediaInfo(song, new ShadowMediaPlayer.MediaInfo(3000, 0));
	}

	/**
	 * setup runs create, start and resume, so the returned activity is already on screen with its
	 * first picture.
	 */
	static ActivityController<PhotoActivity> launch() {
		MainActivity album = MainActivityTest.start();
		album.findViewById(R.id.main_button_ok).performClick();
		return Robolectric.buildActivity(PhotoActivity.class, shadowOf(album).getNextStartedActivity()).setup();
	}

	static PhotoActivity slideshow() {
		return launch().get();
	}

	static ImageView photo(PhotoActivity slideshow) {
		return slideshow.findViewById(R.id.photo_album);
	}

	/**
	 * Reports the path the shown bitmap was decoded from; if the view has no drawable, getBitmap
	 * is called on null and throws.
	 */
	static String shown(PhotoActivity slideshow) {
		return shadowOf(((BitmapDrawable) photo(slideshow).getDrawable()).getBitmap()).getCreatedFromPath();
	}

	/**
	 * Advances the main looper's fake clock by ms and runs every posted task that falls due, so
	 * timed changes happen without real waiting.
	 */
	static void wait(int ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/**
	 * Passes only if the view still holds the very same Animation object after a simulated minute,
	 * which shows no further animation was set on it.
	 */
	static void assertAnimationStaysStill(PhotoActivity slideshow) {
		Animation last = photo(slideshow).getAnimation();
		wait(60000);
		assertSame(last, photo(slideshow).getAnimation());
	}

	static void accelerate(SensorManager sensors, float... values) {
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).setValues(values).build());
	}

	@Test
	public void showsTheAllowedPicturesInTurnAndWraps() throws Exception {
		File album = new File(Environment.getExternalStorageDirectory(), "Ealbum");
		album.mkdirs();
		for (String name : new String[] { "e.jpg", "f.jpg", "g.jpg" }) {
			Files.write(new File(album, name).toPath(), new byte[] { 1 });
		}
		PhotoActivity slideshow = slideshow();
		// Seven files end up listed, but the loop checks indices modulo 5: turn 5 expects
		// picFiles.get(0) again, so the slideshow must cycle through the first five and never show
		// the last two.
		assertEquals(7, public_interface.picFiles.size());
		// Each picture is expected to stay 4000 ms: unchanged at the 2000 ms midpoint, and
		// replaced by the next after the second 2000 ms.
		for (int turn = 0; turn <= 5; turn++) {
			assertEquals(public_interface.pic_path + public_interface.picFiles.get(turn % 5), shown(slideshow));
			assertEquals(1000, photo(slideshow).getAnimation().getDuration());
			wait(2000);
			assertEquals(public_interface.pic_path + public_interface.picFiles.get(turn % 5), shown(slideshow));
			wait(2000);
		}
	}

	@Test
	public void playsTheChosenSongInALoop() {
		slideshow();
		assertEquals(song, ((ShadowMediaPlayer) Shadow.extract(player)).getDataSource());
		assertTrue(player.isPlaying());
		wait(6000);
		assertTrue(player.isPlaying());
	}

	@Test
	public void noMusicWhenItIsOff() {
		public_interface.isMusic = false;
		slideshow();
		assertNull(((ShadowMediaPlayer) Shadow.extract(player)).getDataSource());
		assertFalse(player.isPlaying());
	}

	@Test
	public void shakeVibratesAndChangesTheEffectStyle() {
		PhotoActivity slideshow = slideshow();
		Vibrator vibrator = (Vibrator) slideshow.getSystemService(Context.VIBRATOR_SERVICE);
		SensorManager sensors = (SensorManager) slideshow.getSystemService(Context.SENSOR_SERVICE);
		// A reading close to plain gravity must not vibrate, while 19 on the x axis must trigger a
		// vibration with pattern 0 ms delay then 300 ms on.
		accelerate(sensors, 1, 2, 9.8f);
		assertFalse(shadowOf(vibrator).isVibrating());
		accelerate(sensors, 19, 0, 9.8f);
		assertArrayEquals(new long[] { 0, 300 }, shadowOf(vibrator).getPattern());
		wait(2000);
		// The exit effect is the first animation in the set: a translation after the shake along
		// x, a scaling after the later shake along z.
		Animation exit = ((AnimationSet) photo(slideshow).getAnimation()).getAnimations().get(0);
		assertTrue(exit instanceof TranslateAnimation);
		accelerate(sensors, 0, 0, -19);
		wait(4000);
		exit = ((AnimationSet) photo(slideshow).getAnimation()).getAnimations().get(0);
		assertTrue(exit instanceof ScaleAnimation);
	}

	@Test
	public void touchMenuStopStopsMusicAndAnimation() {
		PhotoActivity slideshow = slideshow();
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
		wait(2000);
		// The touch must open the options panel; its state is read by reflection from the window,
		// as no public call tells whether the menu is open.
		slideshow.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		shadowOf(Looper.getMainLooper()).idle();
		Object panel = ReflectionHelpers.callInstanceMethod(slideshow.getWindow(), "getPanelState",
				ClassParameter.from(int.class, Window.FEATURE_OPTIONS_PANEL), ClassParameter.from(boolean.class, false));
		assertTrue(ReflectionHelpers.<Boolean>getField(panel, "isOpen"));
		Menu menu = ReflectionHelpers.getField(panel, "menu");
		assertEquals("停止", menu.findItem(1).getTitle().toString());
		assertTrue(shadowOf(slideshow).clickMenuItem(1));
		assertFalse(player.isPlaying());
		assertTrue(slideshow.isFinishing());
		assertAnimationStaysStill(slideshow);
	}

	@Test
	public void backStopsMusicAndAnimation() {
		PhotoActivity slideshow = slideshow();
		slideshow.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(player.isPlaying());
		assertTrue(slideshow.isFinishing());
		assertAnimationStaysStill(slideshow);
	}

	@Test
	public void pauseFreesTheScreenLockAndDestroyStopsSensorMusicAndAnimation() {
		ActivityController<PhotoActivity> controller = launch();
		PhotoActivity slideshow = controller.get();
		PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
		// Pausing twice with a resume between checks that the wake lock is released on every pause
		// and taken again on resume, not only the first time.
		controller.pause().resume().pause();
		assertFalse(lock.isHeld());
		controller.resume();
		assertTrue(lock.isHeld());
		controller.pause().stop().destroy();
		assertFalse(lock.isHeld());
		// After destroy the activity must no longer be registered as a sensor listener, and the
		// player must be released, which is its END state.
		assertFalse(shadowOf((SensorManager) slideshow.getSystemService(Context.SENSOR_SERVICE)).hasListener(slideshow));
		assertEquals(ShadowMediaPlayer.State.END, ((ShadowMediaPlayer) Shadow.extract(player)).getState());
		assertAnimationStaysStill(slideshow);
	}

	@Test
	public void anEmptyAlbumShowsNoPictureAndDoesNotCrash() {
		MainActivityTest.start();
		// Removes every .jpg that MainActivityTest.start left in the album folder, so the
		// slideshow starts with nothing to show.
		for (File picture : new File(public_interface.pic_path).listFiles((folder, name) -> name.endsWith(".jpg"))) {
			picture.delete();
		}
		PhotoActivity slideshow = slideshow();
		wait(4000);
		// With no pictures the view keeps no drawable, even after a full 4000 ms cycle.
		assertNull(photo(slideshow).getDrawable());
	}
}
