package com.tool.elalbum;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Environment;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** Starts the app as a user does from the launcher and prints what the album screen shows. */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		String album = System.getProperty("album");
		if (album != null) {
			File folder = new File(Environment.getExternalStorageDirectory(), "Ealbum");
			folder.mkdirs();
			for (File file : new File(album).listFiles()) {
				if (file.isFile()) {
					Files.copy(file.toPath(), new File(folder, file.getName()).toPath());
				}
			}
		}
		MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
		System.out.println("warning: " + text(screen, R.id.main_text_warrning));
		System.out.println("status:  " + text(screen, R.id.pic_text_status));
		System.out.println("music:   " + text(screen, R.id.main_button_music));
		ListAdapter pictures = ((ListView) screen.findViewById(R.id.pic_list)).getAdapter();
		for (int i = 0; i < pictures.getCount(); i++) {
			TextView name = pictures.getView(i, null, null).findViewById(R.id.photo_name);
			System.out.println("picture: " + name.getText());
		}
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (dialog != null && dialog.isShowing()) {
			System.out.println("dialog:  " + shadowOf(dialog).getTitle() + " / " + shadowOf(dialog).getMessage());
		}
	}

	private static CharSequence text(MainActivity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText();
	}
}
