/*
 * Runs a full-screen photo slideshow over the file list and folder path held in public_interface.
 * Each picture gets an entry step and then an exit step. The two Runnables post each other on one
 * Handler, each waiting the animation length plus one second, and only the exit step moves to the
 * next picture. A shake picked up by the accelerometer vibrates the device and bumps a counter;
 * that counter modulo four picks one of four animation styles for both steps. Optional music loops
 * through a MediaPlayer, a wake lock keeps the screen on while the activity is resumed, and the
 * stop menu item and the back key end the slideshow and the process.
 */
package com.tool.elalbum;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

public class PhotoActivity extends Activity implements SensorEventListener{

	private ImageView 			photo_album;
	/**
	 * picIndex counts pictures shown so far, num counts detected shakes, and lenth is how many
	 * pictures the slideshow cycles through.
	 */
	private int 				picIndex=0,num=0,lenth=0;
    private MediaPlayer	 		myPlayer;
	private Vibrator 			vibrator = null;
	private SensorManager 		sensorManager = null;
	private Handler 			handler;
	private AnimationSet 		animationSetBegin,animationSetEnd;
	private PowerManager 		powerManager = null;
	private PowerManager.WakeLock wakeLock = null;
	//------------------第一次进入时动作------------------------------------------
	Runnable threadBegin = new Runnable() { 
		 
        @Override 
        public void run() { 
        	
        	// A fresh set on each run keeps the animations added by earlier runs from piling up.
        	animationSetBegin = new AnimationSet(true); 	          	
	        animationSetBegin.reset();     
	        // picIndex%lenth wraps the slideshow back to the first photo; onCreate posts nothing when
	        // lenth is 0.
	        photo_album.setImageBitmap(BitmapFactory.decodeFile(public_interface.pic_path+public_interface.picFiles.get(picIndex%lenth)));  
	        // Styles by num%4: 0 slides up from below while fading in, 1 slides in from the left
	        // while fading in, 2 shrinks from double size, and 3 rotates, grows and fades in
	        // together.
	        switch(num%4){
	        case 0:animationSetBegin.addAnimation(translateAnimation_down(1));animationSetBegin.addAnimation(alphaAnimation(1));break;
	        case 1:animationSetBegin.addAnimation(translateAnimation_left(1));animationSetBegin.addAnimation(alphaAnimation(1));break;
	        case 2:animationSetBegin.addAnimation(scaleAnimation(2));break;
	        case 3:animationSetBegin.addAnimation(rotateAnimation(1));animationSetBegin.addAnimation(scaleAnimation(1));animationSetBegin.addAnimation(alphaAnimation(1));break;
	        }
	        // Fill-after holds the final frame, so the photo stays fully in place during the pause
	        // that follows.
	        animationSetBegin.setFillAfter(true); 
	        photo_album.startAnimation(animationSetBegin);
	        animationSetBegin.start(); 
	        // The delay is value plus 1000 ms, since * binds before +; with value 2000 the
	        // animation runs 2 s and the exit starts 3 s after this step began.
	        handler.postDelayed(threadEnd, public_interface.value+1*1000);
        } 
		
    };
    //------------------第二次进入时动作------------------------------------------
	Runnable threadEnd = new Runnable() { 
		 
        @Override 
        public void run() { 
        	animationSetEnd = new AnimationSet(true);
	        
	        animationSetEnd.reset();
	        // picIndex has not moved yet, so this decodes the same photo the entry step showed and
	        // animates it out.
	        photo_album.setImageBitmap(BitmapFactory.decodeFile(public_interface.pic_path+public_interface.picFiles.get(picIndex%lenth)));  
	        // num is read again here, so a shake between the two steps gives an exit whose style
	        // differs from the entry.
	        switch(num%4){
	        case 0:animationSetEnd.addAnimation(translateAnimation_down(2));break;
	        case 1:animationSetEnd.addAnimation(translateAnimation_left(2));break;
	        case 2:animationSetEnd.addAnimation(scaleAnimation(3));break;
	        case 3:animationSetEnd.addAnimation(rotateAnimation(2));animationSetEnd.addAnimation(scaleAnimation(3));animationSetEnd.addAnimation(alphaAnimation(2));break;
	        }
	        animationSetEnd.setFillAfter(true); 
	        photo_album.startAnimation(animationSetEnd);
	        animationSetEnd.start();
	        // Only the exit step advances the index, so each photo gets exactly one entry and one
	        // exit before the next.
	        picIndex++;
	        handler.postDelayed(threadBegin, public_interface.value+1*1000);
        } 
    }; 
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);//不显示程序的标题栏	
		setContentView(R.layout.photo);
		photo_album 		= findViewById(R.id.photo_album);	
		//------重力感应---------------------------------------------		
		vibrator 			= (Vibrator)getApplication().getSystemService(VIBRATOR_SERVICE);
		sensorManager 		= (SensorManager)getSystemService(SENSOR_SERVICE);
		sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
		SensorManager.SENSOR_DELAY_NORMAL);	
		//-------屏幕常亮-----------------------------------------------
	    powerManager 		= (PowerManager)getSystemService(Context.POWER_SERVICE);
	    // FULL_WAKE_LOCK keeps the screen and keyboard lit while it is held.
	    wakeLock 			= this.powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK,"My Lock");
	    // Not reference-counted: onPause frees it however often onResume took it.
	    wakeLock.setReferenceCounted(false);
	    //------播放音乐相关-------------------------------------------------
		myPlayer 			= new MediaPlayer();
		handler    			= new Handler();        		
		//------开始动画---- -------------------------------------------
		if (public_interface.picFiles.size()>public_interface.status&&public_interface.status!=99)
			lenth			= public_interface.status;
		else
			lenth			= public_interface.picFiles.size();
		// posted rather than run directly, so the first frame is drawn once the layout is
		// attached; an empty album has nothing to show.
		if(lenth>0)
			handler.post(threadBegin);
		if(public_interface.isMusic)
			PlayMusic();		
    }

		public void onAccuracyChanged(Sensor sensor, int arg1) {
			// Do something here if sensor accuracy changes.		
		}					
		public void onSensorChanged(SensorEvent event) { 
        //获得监听对象   
        Sensor sensor = event.sensor;   
        
        float[] values = event.values;   
        int sensorType = sensor.getType();   
        switch (sensorType) {   
        case Sensor.TYPE_ACCELEROMETER:          	 
     	    // Readings are in m/s², so anything above 18 on an axis is far beyond gravity's
     	    // roughly 9.8 and only a hard shake qualifies.
     	    if(Math.abs(values[0])>18 || Math.abs(values[1])>18 || Math.abs(values[2])>18){
     	    	// Pattern {0,300} with repeat -1 buzzes once for 300 ms, right away.
     	    	vibrator.vibrate(new long[]{0,300}, -1);
     	    	// Every reading over the threshold counts, so one shake that spans several
     	    	// readings can advance the style by more than one.
     	    	num++;
     	    }       
            break;
        default:
         break;
        }
	      } 
		  //----------透明度动画------------------
		public Animation alphaAnimation(int type) {
			AlphaAnimation alphaAnimation;
			// Type 1 fades in from 10% opacity; any other type fades out to fully transparent.
			if(type==1){
				alphaAnimation = new AlphaAnimation(0.1f, 1.0f);
				alphaAnimation.setDuration(public_interface.value);
		    }
			else 
			{
				alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
				alphaAnimation.setDuration(public_interface.value);
			}
			return alphaAnimation;
		}
		//----------旋转动画------------------
		public Animation rotateAnimation(int type) {
		    RotateAnimation rotateAnimation;
		 	if(type==1){
		 		// Both directions pivot on the view's centre: type 1 turns from 180 degrees back
		 		// to upright, other types turn on to -180.
		 		rotateAnimation = new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
				rotateAnimation.setDuration(public_interface.value);
		 	}
			else {
				rotateAnimation = new RotateAnimation(0, -180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
				rotateAnimation.setDuration(public_interface.value);
			}
			return rotateAnimation;
		 }
		//----------缩放动画			-----------		
		public Animation scaleAnimation(int type) {
		    ScaleAnimation scaleAnimation;
		    // Type 1 grows from nothing, type 2 shrinks from double size to normal, and any other
		    // type shrinks to nothing, all about the centre.
		    if(type==1)
		    	scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		    else if(type==2)
		    	scaleAnimation = new ScaleAnimation(2.0f, 1.0f, 2.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		    else
		    	scaleAnimation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			scaleAnimation.setDuration(public_interface.value);
			return scaleAnimation;
		 }
		//----------位移动画 上下	-----------
		public Animation translateAnimation_down(int type) {
		    TranslateAnimation translateAnimation;
		 	// Offsets are in multiples of the view's own height: type 1 rises from one height
		 	// below, other types leave upward by one height.
		 	if(type==1){
		 		translateAnimation = new TranslateAnimation(
		 				Animation.RELATIVE_TO_SELF,0, 	Animation.RELATIVE_TO_SELF, 0, 
		 				Animation.RELATIVE_TO_SELF,1,   Animation.RELATIVE_TO_SELF,0);
		 	}
			else {
				translateAnimation = new TranslateAnimation(
						Animation.RELATIVE_TO_SELF,0, 	Animation.RELATIVE_TO_SELF, 0, 
						Animation.RELATIVE_TO_SELF,0,   Animation.RELATIVE_TO_SELF,-1);
			}
		 	translateAnimation.setDuration(public_interface.value);
			return translateAnimation;
		 }
		//----------位移动画 左右	-----------
		public Animation translateAnimation_left(int type) {
		    TranslateAnimation translateAnimation;
		 	// Offsets are in multiples of the view's own width: type 1 enters from one width to
		 	// the left, other types leave one width to the right.
		 	if(type==1){
		 			translateAnimation = new TranslateAnimation(
		 				Animation.RELATIVE_TO_SELF,-1, 	Animation.RELATIVE_TO_SELF, 0, 
		 				Animation.RELATIVE_TO_SELF,0,   Animation.RELATIVE_TO_SELF,0);
		 	}
			else {
				translateAnimation = new TranslateAnimation(
						Animation.RELATIVE_TO_SELF,0, 	Animation.RELATIVE_TO_SELF, 1, 
						Animation.RELATIVE_TO_SELF,0,   Animation.RELATIVE_TO_SELF,0);
			}
		 	translateAnimation.setDuration(public_interface.value);
			return translateAnimation;
		 }
		
public void PlayMusic(){
	
	try{	
	    	// A playing player is reset to idle first, since setDataSource needs the idle state.
	    	if(myPlayer.isPlaying()) { 
	    		myPlayer.reset();
	    	} 
	    	myPlayer.setDataSource(public_interface.pic_path+public_interface.music_name); 
	    	myPlayer.prepare();  
			myPlayer.start();  
			// Restarting on completion loops the track for as long as the activity lives.
			myPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() { 
	
			@Override 
			public void onCompletion(MediaPlayer arg0) { 
				myPlayer.start(); 
			} 
				
			});
	    } 
	    catch(Exception e){
	    	 // Any failure, such as a missing music file, is only printed; the slideshow carries
	    	 // on silently.
	    	 e.printStackTrace();
	     } 
		
	}
public void StopMusic(){
	
	try{	
	    	// Reset stops and clears the player, and a player that is not playing is left alone.
	    	if(myPlayer.isPlaying()) { 
	    		myPlayer.reset();
	    	} 	    
	    } 
	    catch(Exception e){
	    	 e.printStackTrace();
	     } 
		
	}
@Override
public boolean onTouchEvent(MotionEvent event) {
	// Any touch brings up the options menu, which holds the stop item.
	openOptionsMenu();
	return false; 
} 
@Override
public boolean onCreateOptionsMenu(Menu menu) {
	// Id 1 is the value onOptionsItemSelected matches to stop the slideshow.
	menu.add(0,1,0,"停止").setIcon(R.drawable.exit);
	return true;
}
@Override
public boolean onOptionsItemSelected(MenuItem item) {	
	super.onOptionsItemSelected(item);
		switch (item.getItemId()) {		
			case 1: 				
				StopMusic();
				// Both pending slideshow steps are dropped so neither fires while the activity
				// finishes.
				handler.removeCallbacks(threadBegin);
				handler.removeCallbacks(threadEnd);
				sensorManager.unregisterListener(this);
				finish();			
				// Killing its own process right after finish ends the app outright instead of
				// returning to an earlier screen.
				int pid = android.os.Process.myPid();
				android.os.Process.killProcess(pid);
				break;
		}
		return true;
}   
@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {					
			case KeyEvent.KEYCODE_BACK:
				StopMusic();
				// Same teardown as the stop menu item, so back and stop behave the same.
				handler.removeCallbacks(threadBegin);
				handler.removeCallbacks(threadEnd);
				sensorManager.unregisterListener(this);
				finish();				
				int pid = android.os.Process.myPid();
				android.os.Process.killProcess(pid);
				return true;				
			default:
				return super.onKeyDown(keyCode, event);
		}
	}
@Override
protected void onResume() {
	// Taken on every resume and dropped in onPause, so the screen is only held on while the
	// slideshow is in front.
	wakeLock.acquire();
	super.onResume();
}

@Override
protected void onPause() {
	wakeLock.release();
	super.onPause();
}

@SuppressWarnings("deprecation")
@SuppressLint("Wakelock")
@Override
protected void onDestroy() {
	// However the activity ends, nothing it started keeps running after it.
	handler.removeCallbacks(threadBegin);
	handler.removeCallbacks(threadEnd);
	sensorManager.unregisterListener(this);
	myPlayer.release();
	wakeLock.release();
	super.onDestroy();
}
}
