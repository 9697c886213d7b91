/*
 * Runs the album's home screen: on start it makes sure the picture folder exists, seeds it once
 * with bundled images and a song, scans it for JPEGs, reads marker files to decide how many
 * pictures the list may show, and fills the list and status texts. Shared state lives in
 * public_interface statics (paths, file lists, status, flags, balance), which this activity writes
 * and its adapters read, so the order of steps in onCreate matters. Buttons open PhotoActivity, a
 * settings popup, a music picker over the .mp3 files in the same folder, an info dialog, a tiered
 * upgrade that spends balance, and a reload that restarts the activity.
 */
package com.tool.elalbum;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import net.slidingmenu.tools.os.slidingbnxc;
import net.slidingmenu.tools.slidingafxc;
import net.slidingmenu.tools.st.slidingbyxc;
import net.slidingmenu.tools.video.slidingcbxc;
import net.slidingmenu.tools.video.slidingccxc;

/**
 * Popups are created lazily and set back to null when closed from their own handlers, so every
 * isShowing call is guarded by a null check.
 */
public class MainActivity extends Activity {

	private Button main_button_ok;// 录入
	private Button main_button_setting;// 设置
	private Button main_button_music;// 选音乐
	private Button main_button_info;// 信息
	private Button pic_button_update;// 更新图片数量
	private Button pic_button_reload;// 刷新图片
	private TextView pic_text_status;// 图片状态
	private RelativeLayout main_layout_mention;// 主页警语
	
	private TextView main_text_warrning;	//提示信息
	private ListView pic_list;
	private PicAdapter adapter;

	private PopupWindow musicWindow;
	private PopupWindow settingWindow;
	private public_interface inter;
	/**
	 * Incremented once per JPEG added in getPicFiles; a fresh instance scanned once in onCreate
	 * leaves it equal to picFiles.size(), and it feeds the found count in the warning text.
	 */
	private int pic_num = 0;// 图片总数
	/**
	 * Only used to show a toast; the later steps in onCreate run whether or not the card is
	 * mounted.
	 */
	private boolean sdCardExists;

	/**
	 * Counts back presses: the first shows a hint, the second resets it to zero and exits.
	 */
	private int back = 0; // 退出标记

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 去掉标题栏
		setContentView(R.layout.activity_main);
		slidingafxc.getInstance(MainActivity.this).init("YOUR_APP_ID",
				"YOUR_APP_SECRET");
		slidingbnxc.getInstance(MainActivity.this).slifgsd();
		inter = new public_interface();
		// Must be set before any ReadFile call below, since those reads are given this directory.
		public_interface.filePath = getFilesDir().getAbsolutePath() + "/";

		main_layout_mention = findViewById(R.id.main_layout_mention);
		main_button_ok = findViewById(R.id.main_button_ok);
		main_button_setting = findViewById(R.id.main_button_setting);
		main_button_music = findViewById(R.id.main_button_music);
		main_button_info = findViewById(R.id.main_button_info);
		pic_button_update = findViewById(R.id.pic_button_update);
		pic_button_reload = findViewById(R.id.pic_button_reload);
		pic_text_status = findViewById(R.id.pic_text_status);
		main_text_warrning = findViewById(R.id.main_text_warrning);
		pic_list = findViewById(R.id.pic_list);

		main_button_ok.setOnClickListener(new ButtonClick());
		main_button_setting.setOnClickListener(new ButtonClick());
		main_button_music.setOnClickListener(new ButtonClick());
		main_button_info.setOnClickListener(new ButtonClick());
		pic_button_update.setOnClickListener(new ButtonClick());
		pic_button_reload.setOnClickListener(new ButtonClick());

		// The touch listener returns false, so these buttons still receive the click listeners set
		// above.
		main_button_info.setOnTouchListener(new TouchListener());
		main_button_setting.setOnTouchListener(new TouchListener());

		sdCardExists = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
		if (!sdCardExists) {
			Toast.makeText(MainActivity.this, "您的的手机没有找到相应的存储卡！",
					Toast.LENGTH_LONG).show();
		}
		// =====调用自定义的公共函数=====
		inter.IsTime();
		// Order matters: the folder must exist before copyFile writes into it, the copy must
		// finish before getPicFiles so seeded images are listed, and GetStatus must run before the
		// adapter is built because getCount reads status.
		CheckFilePath();
		// A null read means the copy marker has never been written, so seeding runs only until
		// that marker exists.
		if (inter.ReadFile(public_interface.filePath, public_interface.copy,
				MainActivity.this) == null) {
			copyFile();
		}
		getPicFiles();
		welcom();
		GetStatus();

		adapter = new PicAdapter(this);
		pic_list.setAdapter(adapter);

		// Example: 30 pictures with status 10 gives the long text naming 30 found and 10 shown;
		// with status 99, or with 8 or exactly 10 pictures, the short text is used.
		if (public_interface.picFiles.size() > public_interface.status
				&& public_interface.status != 99) {
			main_text_warrning.setText("为您找到【" + pic_num
					+ "】张图片资源，由于数量的限制只为您显示其中的【"
					+ public_interface.status + "】张。如需升级图片数量，请点击【升级数量】按钮。");
		} else {
			main_text_warrning.setText("为您找到【 " + pic_num + "】张图片资源");
		}
		// When flag is set the warning strip is hidden and the text just chosen is cleared.
		if (public_interface.flag) {
			main_layout_mention.setVisibility(View.GONE); // 首页隐藏警语
			main_text_warrning.setText(""); // 首页隐藏信息提示
		}
		// 99 is the unlimited tier, so it is shown as a word instead of a number.
		if (public_interface.status == 99) {
			pic_text_status.setText("无限");
		} else {
			pic_text_status.setText("" + public_interface.status);
		}
		main_button_music.setText(public_interface.music_name);
	}

	// ======初始化音乐选择弹窗====
	public void musicInit() {
		// A fresh focusable 500x600 popup is built on each open, and the folder is rescanned so
		// newly added music appears.
		View popupWindow_view = getLayoutInflater().inflate(R.layout.music,
				null, false);
		musicWindow = new PopupWindow(popupWindow_view, 500, 600, true);
		ListView myListView = popupWindow_view
				.findViewById(R.id.music_list);
		getMusicFiles();
		musicAdapter adapter = new musicAdapter(this);
		myListView.setAdapter(adapter);
		myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Position indexes musicFiles directly, which matches musicAdapter's rows one for
				// one.
				public_interface.music_name = public_interface.musicFiles
						.get(position);
				main_button_music.setText(public_interface.music_name);
				Toast.makeText(MainActivity.this,
						"已选择：" + public_interface.music_name,
						Toast.LENGTH_LONG).show();
				if (musicWindow != null && musicWindow.isShowing()) {
					musicWindow.dismiss();
					musicWindow = null;
				}
			}
		});

		// Any touch reaching the root view closes the popup; returning false leaves the event
		// unconsumed.
		popupWindow_view.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// =======如果窗口正在显示，则关闭====
				if (musicWindow != null && musicWindow.isShowing()) {
					musicWindow.dismiss();
					musicWindow = null;
				}
				return false;
			}
		});
	}

	// ====初始化设置弹窗====
	public void settingInit() {
		View popupWindow_view = getLayoutInflater().inflate(R.layout.setting,
				null, false);
		// A fresh focusable 500x500 popup is built on each open, so controls start from their
		// layout defaults.
		settingWindow = new PopupWindow(popupWindow_view, 500, 500, true);
		final CheckBox setting_check = popupWindow_view
				.findViewById(R.id.setting_check);
		final EditText setting_edit = popupWindow_view
				.findViewById(R.id.setting_edit);
		Button setting_button = popupWindow_view
				.findViewById(R.id.setting_button);
		setting_check
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// The mapping is inverted: checked turns isMusic off, unchecked turns it
						// on.
						if (buttonView.getId() == R.id.setting_check) {
							if (setting_check.isChecked()) {
								public_interface.isMusic = false;
							} else {
								public_interface.isMusic = true;
							}
						}
					}
				});
		setting_button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String str = setting_edit.getText().toString();
				// Empty input falls back to 4000; other text is parsed as is, so "2500" stores
				// 2500 in value.
				if (str.length() == 0) {
					str = "4000";
				}
				try {
					public_interface.value = Integer.parseInt(str);
				} catch (NumberFormatException e) {
					// A number too big for an int is refused: the popup stays open.
					return;
				}
				// =======如果窗口正在显示，则关闭====
				if (settingWindow != null && settingWindow.isShowing()) {
					settingWindow.dismiss();
					settingWindow = null;
				}
			}
		});
	}
	// 按比例缩小图片
	public Bitmap getScalePic(String filePathAndName) {
		// extractThumbnail scales and center-crops to 60x80, so a 1200x1600 photo becomes 60x80
		// without distortion; the full image is decoded first on every call.
		Bitmap bitmapOrg = BitmapFactory.decodeFile(filePathAndName);
		Bitmap rebmp = ThumbnailUtils
				.extractThumbnail(bitmapOrg, 60, 80);
		return rebmp;
	}

	// 检查软件存储路径
	public void CheckFilePath() {
		// mkdir creates only the final directory, not missing parents, and its boolean result is
		// not checked.
		File fileFolder = new File(public_interface.pic_path);// 定义当前定义的文件夹
		if (!fileFolder.exists()) // 判断该路径是否存在
		{
			fileFolder.mkdir(); // 创建文件夹
		}
	}

	// 获取图片列表
	@SuppressLint("DefaultLocale")
	public void getPicFiles() {

		// Cleared first because the list is static and would otherwise keep names from an earlier
		// scan.
		public_interface.picFiles.clear();
		// =====用来在存储卡中查找文件列表=====
		File[] files = new File(public_interface.pic_path).listFiles();
		// listFiles returns null when the path is missing or not a readable directory, leaving the
		// list empty.
		if (files == null)
			return;
		for (int i = 0; i < files.length; i++) {
			// The extension is taken from the last dot, so "x.y.jpg" is listed. Names without a
			// dot are skipped.
			if (files[i].getName().indexOf(".") >= 0) {
				String fileS = files[i].getName().substring(
						files[i].getName().lastIndexOf("."));
				// The comparison ignores case: "IMG.JPG" and "a.jpeg" match, "b.png" does not.
				// Only bare names are stored; getView prepends pic_path.
				if (fileS.toLowerCase().equals(".jpg")
						|| fileS.toLowerCase().equals(".jpeg")) {
					public_interface.picFiles.add(files[i].getName());
					pic_num++;
				}
			}
		}
	}

	// ====获取音乐文件列表=====
	@SuppressLint("DefaultLocale")
	public void getMusicFiles() {

		// Same scan as getPicFiles over the same folder, keeping only .mp3 names; it does not
		// touch pic_num.
		public_interface.musicFiles.clear();
		// =====用来在存储卡中查找文件列表=====
		File[] files = new File(public_interface.pic_path).listFiles();
		if (files == null)
			return;
		for (int i = 0; i < files.length; i++) {
			if (files[i].getName().indexOf(".") >= 0) {
				String fileS = files[i].getName().substring(
						files[i].getName().lastIndexOf("."));
				if (fileS.toLowerCase().equals(".mp3")) {
					public_interface.musicFiles.add(files[i].getName());
				}
			}
		}
	}

	// ====弹出警语====
	public void welcom() {
		// Shown on each launch until the negative button writes the welcom marker; the positive
		// button only dismisses.
		if (inter.ReadFile(public_interface.filePath, public_interface.welcom,
				MainActivity.this) == null) {
			AlertDialog.Builder dialog = new AlertDialog.Builder(
					MainActivity.this);
			dialog.setTitle(R.string.closed);
			dialog.setIcon(R.drawable.mention);
			dialog.setMessage(R.string.welcom);
			dialog.setPositiveButton(R.string.closed,
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
			dialog.setNegativeButton(R.string.never,
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							inter.WriteFile(public_interface.welcom, "1",
									MainActivity.this);
							dialog.dismiss();
						}
					});
			dialog.show();
		}
	}
	
	// ===读取状态标记===
	public void GetStatus() {
		// The checks run in rising order and each later hit overwrites, so with lock5 and lock7
		// present status ends at 20, and with lockover present it is 99 whatever else exists. With
		// no marker, status keeps its previous value.
		if (inter.ReadFile(public_interface.filePath,
				public_interface.lock5, MainActivity.this) != null) {
			public_interface.status = 10;
		}
		if (inter.ReadFile(public_interface.filePath,
				public_interface.lock7, MainActivity.this) != null) {
			public_interface.status = 20;
		}
		if (inter.ReadFile(public_interface.filePath,
				public_interface.lockover, MainActivity.this) != null) {
			public_interface.status = 99;
		}
	}
	// 拷贝文件
	// ===拷贝文件到我们的目录===
	@SuppressWarnings("resource")
	public void copyFile() {
		// ====复制文件到指定目录====
		try {
			// =====复制图片=====
			int byteread;
			// Copying runs only when the folder exists; each of the five resources goes through
			// the same 1024-byte loop, writing exactly byteread bytes per pass so the last short
			// chunk is not padded.
			File oldfile = new File(public_interface.pic_path);
			if (oldfile.exists()) { // 文件是否存在
				// ======用文件流导入=======
				InputStream isa = getResources().openRawResource(
						R.drawable.a);
				FileOutputStream fsa = new FileOutputStream(
						public_interface.pic_path + "/a.jpg");
				byte[] buffera = new byte[1024];
				while ((byteread = isa.read(buffera)) != -1) {
					fsa.write(buffera, 0, byteread);
				}
				fsa.flush();
				fsa.close();
				isa.close();
				// =====B======
				InputStream isb = getResources().openRawResource(
						R.drawable.b);
				FileOutputStream fsb = new FileOutputStream(
						public_interface.pic_path + "/b.jpg");
				byte[] bufferb = new byte[1024];
				while ((byteread = isb.read(bufferb)) != -1) {
					fsb.write(bufferb, 0, byteread);
				}
				fsb.flush();
				fsb.close();
				isb.close();
				// =====c======
				InputStream isc = getResources().openRawResource(
						R.drawable.c);
				FileOutputStream fsc = new FileOutputStream(
						public_interface.pic_path + "/c.jpg");
				byte[] bufferc = new byte[1024];
				while ((byteread = isc.read(bufferc)) != -1) {
					fsc.write(bufferc, 0, byteread);
				}
				fsc.flush();
				fsc.close();
				isc.close();
				// =====d======
				InputStream isd = getResources().openRawResource(
						R.drawable.d);
				FileOutputStream fsd = new FileOutputStream(
						public_interface.pic_path + "/d.jpg");
				byte[] bufferd = new byte[1024];
				while ((byteread = isd.read(bufferd)) != -1) {
					fsd.write(bufferd, 0, byteread);
				}
				fsd.flush();
				fsd.close();
				isd.close();
				//=====复制音乐=======
				InputStream  ise =getResources().openRawResource(R.raw.song);
				FileOutputStream fse =new FileOutputStream(public_interface.pic_path+"/song.mp3");
				byte[] buffere = new byte[1024];
				while ((byteread = ise.read(buffere)) != -1) {
					fse.write(buffere, 0, byteread);
				}
				fse.flush();
				fse.close();
				ise.close();
				
			}

		} catch (Exception e) {
			// A failure stops the remaining copies; files already written stay in the folder.
			e.printStackTrace();
		}
		// Written outside the try, so the marker is recorded even when a copy threw, and the next
		// launch skips copying.
		inter.WriteFile(public_interface.copy, "1", MainActivity.this);
	}

	// ====监听返回键====
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true for the back key consumes it, so the default back handling does not
		// finish the activity on the first press.
		boolean flag = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			back++;
			switch (back) {
			case 1:
				Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_LONG).show();
				break;
			case 2:
				back = 0;
				finish();
				// After finish the process is killed, ending all of the app's activities and
				// static state at once.
				android.os.Process.killProcess(android.os.Process.myPid());
				break;
			default:
				break;
			}
		} else
			flag = super.onKeyDown(keyCode, event);
		return flag;
	}

	/**
	 * Lists picture names with thumbnails, capped by the current tier.
	 */
	public class PicAdapter extends BaseAdapter {

		private LayoutInflater inflater;

		public PicAdapter(Context c) {
			inflater = LayoutInflater.from(c);
		}

		@Override
		public int getCount() {
			// Example: 30 files with status 10 give 10 rows; 3 files with status 10 give 3; status
			// 99 gives the full size. The rows shown are the first names in the order listFiles
			// returned them.
			if (public_interface.picFiles.size() >= public_interface.status
					&& public_interface.status != 99) {
				return public_interface.status;
			} else
				return public_interface.picFiles.size();
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(int position, View arg1, ViewGroup arg2) {
			// A new row is inflated on every call and its thumbnail decoded on the UI thread.
			View myView = inflater.inflate(R.layout.list_photo, null);
			TextView textView = myView.findViewById(R.id.photo_name);
			ImageView photo_imag = myView
					.findViewById(R.id.photo_imag);
			textView.setText(public_interface.picFiles.get(position));
			photo_imag.setImageBitmap(getScalePic(public_interface.pic_path
					+ public_interface.picFiles.get(position)));
			return myView;
		}
	}

	// 按键监听
	public class ButtonClick implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			Intent intent;
			switch (v.getId()) {
			case R.id.main_button_ok:
				intent = new Intent();
				intent.setClass(MainActivity.this, PhotoActivity.class);
				startActivity(intent);
				break;
			case R.id.main_button_setting:
				// A showing window is closed; one closed by a touch outside is rebuilt.
				if (settingWindow != null && settingWindow.isShowing()) {
					settingWindow.dismiss();
				} else {
					settingInit();
					settingWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
				}
				break;
			case R.id.main_button_info:
				// flag picks between two info texts, matching the mode in which onCreate hides the
				// warning strip.
				if (public_interface.flag) {
					inter.AboutDialog(R.string.main_info_lock,
							MainActivity.this);
				} else {
					inter.AboutDialog(R.string.main_info, MainActivity.this);
				}
				break;
			case R.id.main_button_music:
				if (musicWindow != null && musicWindow.isShowing()) {
					musicWindow.dismiss();
				} else {
					public_interface.musicFiles.clear();
					musicInit();
					musicWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
				}
				break;
			case R.id.pic_button_update:
				// ====获取状态编号=====
				GetStatus();
				// 收费==
				if (public_interface.status == 5) {
					if (public_interface.balacne >= 50) {
						inter.consume(public_interface.balacne, 50,
								public_interface.lock5, MainActivity.this, pic_text_status,
								"10");
					} else {
						inter.WallDialog(
								public_interface.balacne,
								"当前数量为【5】，升级至【10】仅需50积分即可。\n点击【免费获取积分】按钮,"
										+ "在推荐列表中下载并安装任一软件即可免费获取大量积分，祝君使用愉快！",
								MainActivity.this);
					}
				}
				// These are separate ifs, not else-ifs, so each is tested against status as it
				// stands after the previous block ran.
				if (public_interface.status == 10) {
					if (public_interface.balacne >= 50) {
						inter.consume(public_interface.balacne, 50,
								public_interface.lock7, MainActivity.this, pic_text_status,
								"20");
					} else {
						inter.WallDialog(
								public_interface.balacne,
								"当前数量为【10】，升级至【20】仅需50积分即可。\n点击【免费获取积分】按钮,"
										+ "在推荐列表中下载并安装任一软件即可免费获取大量积分，祝君使用愉快！",
								MainActivity.this);
					}
				}
				if (public_interface.status == 20) {
					if (public_interface.balacne >= 50) {
						inter.consume(public_interface.balacne, 50,
								public_interface.lockover, MainActivity.this,
								pic_text_status,"无限");
					} else {
						inter.WallDialog(
								public_interface.balacne,
								"当前数量为【20】，升级至【无限】仅需50积分即可。\n点击【免费获取积分】按钮,"
										+ "在推荐列表中下载并安装任一软件即可免费获取大量积分，祝君使用愉快！",
								MainActivity.this);
					}
				}
				if (public_interface.status == 99) {
					Toast.makeText(MainActivity.this, "图片数量已经无限制", Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.pic_button_reload:
				// Finishing and starting a new instance reruns onCreate, so the folder is
				// rescanned and status, texts and list are rebuilt.
				MainActivity.this.finish();
				Intent intent2 = new Intent(MainActivity.this, MainActivity.class);
				startActivity(intent2);
				break;
			}

		}

	}

	// =====监听按键变换图标====
	public static class TouchListener implements View.OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Swaps to the pressed drawable on ACTION_DOWN and back on ACTION_UP; the class is
			// static because it uses no activity state.
			switch (v.getId()) {
			case R.id.main_button_info:
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					v.setBackgroundResource(R.drawable.info_p);
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					v.setBackgroundResource(R.drawable.info);
				}
				break;
			case R.id.main_button_setting:
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					v.setBackgroundResource(R.drawable.setting_p);
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					v.setBackgroundResource(R.drawable.setting);
				}
				break;
			}
			return false;
		}

	}

	// =====自定义适配器设置音乐列表=====
	public class musicAdapter extends BaseAdapter {

		private LayoutInflater inflater;

		public musicAdapter(Context c) {
			inflater = LayoutInflater.from(c);
		}

		@Override
		public int getCount() {

			// Rows match musicFiles, which getMusicFiles fills inside musicInit before this
			// adapter is built.
			return public_interface.musicFiles.size();
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(int position, View arg1, ViewGroup arg2) {
			View myView = inflater.inflate(R.layout.list_item, null);
			TextView textView = myView.findViewById(R.id.list_text);
			textView.setText(public_interface.musicFiles.get(position));
			// The selector drawable gives each row its pressed look.
			myView.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.list_selector));
			return myView;
		}

	}

	@Override
	protected void onResume() {
		inter.get_money(MainActivity.this);
		// Both callbacks are empty, so the outcome of this call is not acted on.
		slidingcbxc.getInstance(MainActivity.this).slibzsd(
				new slidingccxc() {

					@Override
					public void slibosd() {
					}

					@Override
					public void slibnsd(int errorCode) {
					}
				});
		super.onResume();
	}

	@Override
	protected void onStop() {
		slidingbyxc.sliawsd(MainActivity.this).slibssd();
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		slidingbnxc.getInstance(MainActivity.this).sliffsd();
		slidingcbxc.getInstance(MainActivity.this).slibksd();
		super.onDestroy();
	}
}
