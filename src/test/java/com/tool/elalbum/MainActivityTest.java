package com.tool.elalbum;

import static org.junit.Assert.assertEquals;

import android.os.Environment;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Before
	public void phone() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		public_interface.status = 5;
	}

	@Test
	public void startListsTheBundledPictures() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView list = activity.findViewById(R.id.pic_list);
		assertEquals(4, list.getAdapter().getCount());
		assertEquals("为您找到【 4】张图片资源",
				((TextView) activity.findViewById(R.id.main_text_warrning)).getText().toString());
	}
}
