/*
 * Copies a real folder of pictures, named by the album system property, into the emulated album
 * folder, then opens the album screen and prints its warning, status, music button text, listed
 * pictures and any open dialog, so the app can be checked by eye.
 */
package com.tool.elalbum;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Environment;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** Starts the app as a user does from the launcher and prints what the album screen shows. */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Without the property nothing is copied and the album is left as it is.
		String album = System.getProperty("album");
		if (album != null) {
			File folder = new File(Environment.getExternalStorageDirectory(), "Ealbum");
			folder.mkdirs();
			// Only plain files directly in the folder are copied; subfolders are skipped, and
			// Files.copy throws if a file of that name already exists.
			for (File file : new File(album).listFiles()) {
				if (file.isFile()) {
					Files.copy(file.toPath(), new File(folder, file.getName()).toPath());
				}
			}
		}
		MainActivity screen = MainActivityTest.start();
		System.out.println("warning: " + MainActivityTest.text(screen, R.id.main_text_warrning));
		System.out.println("status:  " + MainActivityTest.text(screen, R.id.pic_text_status));
		System.out.println("music:   " + MainActivityTest.text(screen, R.id.main_button_music));
		for (String name : MainActivityTest.pictures(screen)) {
			System.out.println("picture: " + name);
		}
		// Null when no dialog has been shown.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (dialog != null && dialog.isShowing()) {
			System.out.println("dialog:  " + shadowOf(dialog).getTitle() + " / " + shadowOf(dialog).getMessage());
		}
	}
}
