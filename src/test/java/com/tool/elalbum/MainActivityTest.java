package com.tool.elalbum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.slidingmenu.tools.os.slidingbtxc;
import net.slidingmenu.tools.video.slidingcbxc;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Robolectric gives each test a fresh application, preferences and files folder, but static fields
 * keep their values from test to test.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private File album;

	@Before
	public void phone() {
		// Marked mounted before any activity starts, because the album folder lives on external
		// storage.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		album = new File(Environment.getExternalStorageDirectory(), "Ealbum");
		// public_interface fields are static, so every one a test may change is reset here. A
		// status of 5 is the picture count the tests expect before any upgrade.
		public_interface.status = 5;
		public_interface.isMusic = true;
		public_interface.value = 4000;
		public_interface.music_name = "song.mp3";
	}

	static MainActivity start() {
		// setup() runs create, start, resume and makes the window visible, so the screen is fully
		// built when it is returned.
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	static void addFiles(File folder, String... names) throws Exception {
		folder.mkdirs();
		for (String name : names) {
			new File(folder, name).createNewFile();
		}
	}

	static String text(MainActivity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/**
	 * Each row is built fresh from the adapter with no recycled view, so every position is read,
	 * laid out or not.
	 */
	static List<String> listed(ListView list, int textId) {
		List<String> names = new ArrayList<String>();
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			names.add(((TextView) adapter.getView(i, null, list).findViewById(textId)).getText().toString());
		}
		return names;
	}

	static List<String> pictures(MainActivity screen) {
		return listed((ListView) screen.findViewById(R.id.pic_list), R.id.photo_name);
	}

	static AlertDialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	static void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// Work posted by the click runs before the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static PopupWindow popup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	static void touchOutsidePopupAndReopen(View button) {
		// The outside touch must close the popup and a second click must open it again, so both
		// paths of the button are checked.
		popup().getContentView().getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
		assertFalse(popup().isShowing());
		button.performClick();
		assertTrue(popup().isShowing());
	}

	static int points() {
		// Reads the balance that slidjsd adds to and sligusd takes from.
		return slidingbtxc.getInstance(RuntimeEnvironment.getApplication()).slifysd();
	}

	@Test
	public void startListsTheBundledPictures() {
		MainActivity screen = start();
		assertEquals(4, pictures(screen).size());
		assertTrue(pictures(screen).contains("a.jpg"));
		ListView list = screen.findViewById(R.id.pic_list);
		ImageView thumbnail = list.getAdapter().getView(0, null, list).findViewById(R.id.photo_imag);
		assertEquals(60, ((BitmapDrawable) thumbnail.getDrawable()).getBitmap().getWidth());
		assertTrue(new File(album, "song.mp3").exists());
		assertEquals("为您找到【 4】张图片资源", text(screen, R.id.main_text_warrning));
		assertEquals("5", text(screen, R.id.pic_text_status));
		assertEquals("song.mp3", text(screen, R.id.main_button_music));
	}

	@Test
	public void secondStartCopiesNothing() {
		start();
		new File(album, "a.jpg").delete();
		MainActivity screen = start();
		assertFalse(new File(album, "a.jpg").exists());
		assertEquals(3, pictures(screen).size());
	}

	@Test
	public void neverKeepsTheWelcomeNoticeAway() {
		start();
		AlertDialog welcome = dialog();
		press(welcome, AlertDialog.BUTTON_NEGATIVE);
		assertFalse(welcome.isShowing());
		start();
		assertSame(welcome, dialog());
		assertEquals(1, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void closedDismissesTheWelcomeNoticeForThisStartOnly() {
		start();
		AlertDialog welcome = dialog();
		press(welcome, AlertDialog.BUTTON_POSITIVE);
		assertFalse(welcome.isShowing());
		start();
		assertTrue(dialog() != welcome && dialog().isShowing());
	}

	@Test
	public void upgradeThenReloadListsTenPictures() throws Exception {
		addFiles(album, "1.jpg", "2.jpg", "3.jpg", "4.jpg", "5.jpg", "6.jpg", "7.jpg");
		slidingbtxc.getInstance(RuntimeEnvironment.getApplication()).slidjsd(50);
		MainActivity screen = start();
		screen.findViewById(R.id.pic_button_update).performClick();
		press(dialog(), AlertDialog.BUTTON_POSITIVE);
		assertEquals(0, points());
		assertEquals("10", text(screen, R.id.pic_text_status));
		screen.findViewById(R.id.pic_button_reload).performClick();
		// Reload finishes this screen and starts a new one with the intent it sent.
		assertTrue(screen.isFinishing());
		Intent restart = shadowOf(screen).getNextStartedActivity();
		MainActivity reloaded = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
		assertEquals(10, pictures(reloaded).size());
		assertEquals("10", text(reloaded, R.id.pic_text_status));
	}

	@Test
	public void listCapsAtTheUnlockedCount() throws Exception {
		addFiles(album, "e.jpg");
		assertEquals("为您找到【 5】张图片资源", text(start(), R.id.main_text_warrning));
		for (int i = 0; i < 16; i++) {
			addFiles(album, i + ".jpg");
		}
		MainActivity screen = start();
		assertEquals(5, pictures(screen).size());
		assertTrue(text(screen, R.id.main_text_warrning).contains("只为您显示其中的【5】张"));
		File files = RuntimeEnvironment.getApplication().getFilesDir();
		addFiles(files, "lock5.txt");
		assertEquals(10, pictures(start()).size());
		addFiles(files, "lock7.txt");
		assertEquals(20, pictures(start()).size());
		addFiles(files, "lockover.txt");
		screen = start();
		assertEquals(21, pictures(screen).size());
		assertEquals("无限", text(screen, R.id.pic_text_status));
		assertEquals("为您找到【 21】张图片资源", text(screen, R.id.main_text_warrning));
	}

	@Test
	public void onlyJpgAndJpegNamesAreListed() throws Exception {
		addFiles(album, "x.JPG", "y.Jpeg", "z.png", "w.mp3", "jpg", "v.x.jpg");
		MainActivity screen = start();
		assertTrue(text(screen, R.id.main_text_warrning).startsWith("为您找到【7】"));
		assertTrue(public_interface.picFiles.contains("x.JPG") && public_interface.picFiles.contains("y.Jpeg"));
		assertTrue(public_interface.picFiles.contains("v.x.jpg"));
	}

	@Test
	public void settingsTurnMusicOffAndSetTheSpeed() {
		MainActivity screen = start();
		screen.findViewById(R.id.main_button_setting).performClick();
		touchOutsidePopupAndReopen(screen.findViewById(R.id.main_button_setting));
		View settings = popup().getContentView();
		((CheckBox) settings.findViewById(R.id.setting_check)).setChecked(true);
		((EditText) settings.findViewById(R.id.setting_edit)).setText("2500");
		settings.findViewById(R.id.setting_button).performClick();
		assertFalse(public_interface.isMusic);
		assertEquals(2500, public_interface.value);
		assertFalse(popup().isShowing());
	}

	@Test
	public void emptySpeedGives4000TooBigIsRefusedAndUncheckingTurnsMusicOn() {
		public_interface.value = 2500;
		MainActivity screen = start();
		screen.findViewById(R.id.main_button_setting).performClick();
		View settings = popup().getContentView();
		CheckBox check = settings.findViewById(R.id.setting_check);
		check.setChecked(true);
		check.setChecked(false);
		EditText speed = settings.findViewById(R.id.setting_edit);
		// Too large for an int, so it is refused and the popup stays open.
		speed.setText("99999999999");
		settings.findViewById(R.id.setting_button).performClick();
		assertEquals(2500, public_interface.value);
		assertTrue(popup().isShowing());
		// An empty speed falls back to 4000, and checking then unchecking the box leaves music on.
		speed.setText("");
		settings.findViewById(R.id.setting_button).performClick();
		assertTrue(public_interface.isMusic);
		assertEquals(4000, public_interface.value);
	}

	@Test
	public void musicPopupListsOnlySongsAndPicksOne() throws Exception {
		addFiles(album, "tune.MP3", "live.tune.mp3", "a.jpeg", "notes.txt");
		MainActivity screen = start();
		screen.findViewById(R.id.main_button_music).performClick();
		touchOutsidePopupAndReopen(screen.findViewById(R.id.main_button_music));
		ListView songs = popup().getContentView().findViewById(R.id.music_list);
		List<String> names = listed(songs, R.id.list_text);
		assertEquals(3, names.size());
		assertTrue(names.contains("song.mp3") && names.contains("tune.MP3") && names.contains("live.tune.mp3"));
		int tune = names.indexOf("tune.MP3");
		songs.performItemClick(songs.getAdapter().getView(tune, null, songs), tune, 0);
		assertEquals("tune.MP3", public_interface.music_name);
		assertEquals("tune.MP3", text(screen, R.id.main_button_music));
		assertFalse(popup().isShowing());
	}

	@Test
	public void infoButtonShowsTheInfoDialog() {
		MainActivity screen = start();
		screen.findViewById(R.id.main_button_info).performClick();
		assertEquals(screen.getString(R.string.main_info), shadowOf(dialog()).getMessage().toString());
	}

	@Test
	public void upgradeWithFewPointsOpensThePointsDialogAndWritesNothing() {
		MainActivity screen = start();
		screen.findViewById(R.id.pic_button_update).performClick();
		assertTrue(shadowOf(dialog()).getMessage().toString().startsWith("当前积分:0"));
		assertEquals(screen.getString(R.string.get_money_wall),
				dialog().getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		assertFalse(new File(screen.getFilesDir(), "lock5.txt").exists());
	}

	@Test
	public void cancellingTheUpgradeSpendsNothing() {
		slidingbtxc.getInstance(RuntimeEnvironment.getApplication()).slidjsd(60);
		MainActivity screen = start();
		screen.findViewById(R.id.pic_button_update).performClick();
		press(dialog(), AlertDialog.BUTTON_NEGATIVE);
		assertEquals(60, points());
		assertEquals("5", text(screen, R.id.pic_text_status));
		assertFalse(new File(screen.getFilesDir(), "lock5.txt").exists());
	}

	@Test
	public void upgradeAtNoLimitOnlyToasts() throws Exception {
		addFiles(RuntimeEnvironment.getApplication().getFilesDir(), "lockover.txt");
		MainActivity screen = start();
		AlertDialog welcome = dialog();
		screen.findViewById(R.id.pic_button_update).performClick();
		assertSame(welcome, dialog());
		assertEquals("图片数量已经无限制", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void pointsDialogOpensTheOfferWallAndTheVideo() {
		MainActivity screen = start();
		screen.findViewById(R.id.pic_button_update).performClick();
		AlertDialog points = dialog();
		press(points, AlertDialog.BUTTON_POSITIVE);
		assertFalse(points.isShowing());
		assertTrue(ShadowToast.getTextOfLatestToast().contains("offer wall"));
		screen.findViewById(R.id.pic_button_update).performClick();
		// Sets how the next video play ends; the setting is cleared after one play.
		slidingcbxc.viewerWatches(true);
		press(dialog(), AlertDialog.BUTTON_NEGATIVE);
		// A video watched to the end gives 5 points, both in the account and in
		// public_interface.balacne.
		assertEquals(5, points());
		assertEquals(5f, public_interface.balacne, 0f);
		assertEquals("您获得了5个金币的奖励", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void brokenOffVideoAwardsNothing() {
		MainActivity screen = start();
		screen.findViewById(R.id.pic_button_update).performClick();
		slidingcbxc.viewerWatches(false);
		press(dialog(), AlertDialog.BUTTON_NEGATIVE);
		assertEquals(0, points());
		assertEquals("视频未播放完成，无法获取奖励", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backTwiceExits() {
		MainActivity screen = start();
		// The first back press only toasts; the second finishes the screen.
		screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(screen.isFinishing());
		screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(screen.isFinishing());
	}

	@Test
	public void infoAndSettingButtonsShowTheirPressedImage() {
		MainActivity screen = start();
		for (int[] button : new int[][] { { R.id.main_button_info, R.drawable.info_p, R.drawable.info },
				{ R.id.main_button_setting, R.drawable.setting_p, R.drawable.setting } }) {
			View view = screen.findViewById(button[0]);
			// A touch down shows the pressed image, and the touch up puts the normal one back.
			view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
			assertEquals(button[1], shadowOf(view.getBackground()).getCreatedFromResId());
			view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
			assertEquals(button[2], shadowOf(view.getBackground()).getCreatedFromResId());
		}
	}
}
