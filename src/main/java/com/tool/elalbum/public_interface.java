/*
 * Holds the album app's shared state in static fields and gives activities dialog, file and points
 * helpers that take the calling Activity as context. Config files in app-private storage hold
 * one-character flags: WriteFile stores a string and ReadFile returns only its first character, or
 * null when the file is missing. The points total is cached in balacne and refreshed from
 * slidingbtxc by get_money after a spend in consume or a video reward in setVideoAd. Because the
 * lists and picture path are static, each new instance resets them for every caller.
 */
package com.tool.elalbum;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Calendar;

import net.slidingmenu.tools.os.slidingbnxc;
import net.slidingmenu.tools.os.slidingbtxc;
import net.slidingmenu.tools.video.slidingcaxc;
import net.slidingmenu.tools.video.slidingcbxc;

public class public_interface {

	/**
	 * Cached points total; only get_money writes it, so it can be stale until get_money runs
	 * again.
	 */
	public static float balacne = 0;

	public static int status = 5;
	public static int value = 4000;

	public static Boolean isMusic = true;
	public static String copy = "copy.txt";
	public static String welcom = "welcom.txt";
	public static String lock5 = "lock5.txt";
	public static String lock7 = "lock7.txt";
	public static String lockover = "lockover.txt";
	public static String music_name = "song.mp3";
	@SuppressLint("SdCardPath")
	public static String filePath = "/data/data/com.tool.elalbum/files/";

	public static ArrayList<String> picFiles;
	public static ArrayList<String> musicFiles;

	public static String pic_path;
	/**
	 * A Boolean object, so it stays null until IsTime has run once.
	 */
	public static Boolean flag;

	// 每次创建实例都会重置图片、音乐列表和图片目录
	public public_interface() {
		picFiles = new ArrayList<String>();
		musicFiles = new ArrayList<String>();
		pic_path = Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/Ealbum/";
	}

	public void AboutDialog(final int id, final Activity temp) {
		AlertDialog.Builder builder = new AlertDialog.Builder(temp);

		builder.setMessage(id);
		builder.setTitle("说明");
		builder.setIcon(R.drawable.mention);
		builder.setPositiveButton(R.string.ok,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.create().show();
	}

	// 读取软件配置信息
	public String ReadFile(String path, String file, Activity temp) {
		// Stays null when the file is missing, and also when the read throws before cfg is
		// assigned.
		String cfg = null;
		File mfile = new File(path + file);
		// path is the app's own files directory (set when MainActivity starts), where
		// openFileInput below finds the bare name.
		if (!mfile.exists()) {
			return cfg;
		}

		FileInputStream myFileStream = null;
		InputStreamReader myReader = null;
		char buf[] = new char[255];

		try {
			myFileStream = temp.openFileInput(file);
			myReader = new InputStreamReader(myFileStream);
			myReader.read(buf);
			cfg = new String(buf);
			cfg = cfg.substring(0, 1);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				myReader.close();
				myFileStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return cfg;
	}

	// 写入软件配置信息
	public void WriteFile(String file, String info, Activity temp) {
		FileOutputStream myFileStream = null;
		OutputStreamWriter myWriter = null;
		try {
			// MODE_PRIVATE replaces any earlier content, so writing "1" leaves a file that
			// ReadFile later returns as "1".
			myFileStream = temp.openFileOutput(file, Context.MODE_PRIVATE);
			myWriter = new OutputStreamWriter(myFileStream);
			myWriter.write(info);
			myWriter.flush();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				myWriter.close();
				myFileStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public void WallDialog(float toust, String info, final Activity temp) {
		AlertDialog.Builder builder = new AlertDialog.Builder(temp);
		// The cast truncates the points, so 12.7 is shown as 12.
		builder.setMessage("当前积分:" + (int) toust + "\n" + "\n" + info);
		builder.setTitle(R.string.mention);
		builder.setIcon(R.drawable.mention);
		builder.setPositiveButton(R.string.get_money_wall,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						slidingbnxc.getInstance(temp).sligqsd();
					}
				});
		builder.setNegativeButton(R.string.get_money_video,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						setVideoAd(temp);
						dialog.dismiss();
					}
				});

		builder.create().show();
	}

	public void get_money(Activity temp) {
		balacne = slidingbtxc.getInstance(temp).slifysd();
	}

	/**
	 * The status parameter hides the static field of the same name, so the TextView gets the
	 * caller's string, not the field's value.
	 */
	public void consume(float money, final int cost,
			final String filename, final Activity temp, final TextView text,
			final String status) {
		AlertDialog.Builder builder = new AlertDialog.Builder(temp);
		builder.setMessage("您目前拥有积分数为：" + (int) money + "个\n" + "解锁此功能需要消费 "
				+ cost + " 个积分，确认消费吗？");
		builder.setTitle(R.string.mention);
		builder.setIcon(R.drawable.mention);
		builder.setPositiveButton(R.string.ok,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The order matters: spend first, then get_money, so balacne already
						// reflects the deduction. Only then is the unlock flag "1" saved to
						// filename and the label updated.
						slidingbtxc.getInstance(temp).sligusd(cost);
						get_money(temp);
						AboutDialog(R.string.lock_warn, temp);
						WriteFile(filename, "1", temp);
						text.setText(status);
						dialog.dismiss();
					}
				});
		builder.setNegativeButton(R.string.nok,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});

		builder.create().show();
	}

	public void setVideoAd(final Activity temp) {

		final Activity activity = temp;

		// 激励视频的监听器的处理
		slidingcaxc videoListener = new slidingcaxc() {

			@Override
			public void slibvsd() {
				Log.d("videoPlay", "complete");
				// Adds 5 points and then refreshes balacne, so callers that read it afterwards see
				// the new total; the toast states the same 5.
				slidingbtxc.getInstance(activity)
						.slidjsd(5);
				get_money(temp);
				Toast.makeText(activity, "您获得了5个金币的奖励", Toast.LENGTH_SHORT)
						.show();
			}

			@Override
			public void slibxsd() {
				Log.d("videoPlay", "interrupt");
				Toast.makeText(activity, "视频未播放完成，无法获取奖励",
						Toast.LENGTH_SHORT).show();

			}

			// A failed video is only logged, and the user gets no message.
			@Override
			public void slibwsd() {
				Log.d("videoPlay", "failed");

			}

			@Override
			public void slibusd(boolean arg0) {
				Log.d("videoPlay", "completeEffect:" + arg0);
			}
		};
		slidingcbxc.getInstance(temp).slidfsd(
				temp, videoListener);
	}

	public void IsTime() {
		Calendar c = Calendar.getInstance();
		int y = c.get(Calendar.YEAR);
		// Calendar.MONTH counts from 0, so m is one less than the usual month number.
		int m = c.get(Calendar.MONTH);
		int d = c.get(Calendar.DAY_OF_MONTH);
		// flag is true only on two specific days of one year and false on any other day.
		if (y == 2015 && m == 2 && (d == 17 || d == 16)) {
			flag = true;
		} else
			flag = false;
	}
}
