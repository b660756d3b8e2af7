/*
 * Hosts the game. onCreate builds a full-screen, screen-on window that stacks a CCGLSurfaceView
 * and a banner container in a RelativeLayout. It then records screen scale factors in GameConfig,
 * initialises Preferences and SoundManager, sets up the org.cocos2d.e.c.e() object with the view,
 * and starts MenuScene. An AdVisibilityReceiver moves or hides adContainer using topParams and
 * bottomParams, which is why those three fields are package-visible. Pause and resume forward to
 * SoundManager and the same object, back shows a quit dialog, and onDestroy unregisters the
 * receiver and tears down.
 */
package droid.amusing.skater.moto;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import droid.amusing.skater.moto.core.GameConfig;
import droid.amusing.skater.moto.manager.Preferences;
import droid.amusing.skater.moto.manager.SoundManager;
import droid.amusing.skater.moto.scenes.MenuScene;

import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.utils.GB2ShapeCache;

public class MXMayhemLiteActivity extends Activity {

	private CCGLSurfaceView glView;
	private BroadcastReceiver adReceiver;

	LinearLayout adContainer;
	RelativeLayout.LayoutParams topParams;

	RelativeLayout.LayoutParams bottomParams;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView below, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		
		glView = new CCGLSurfaceView(this);
		
		topParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
		
		topParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		topParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		
		bottomParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
				
		bottomParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		bottomParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		
		adContainer = new LinearLayout(this);
		final AdView adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");				
		adContainer.addView(adView);
		AdRequest adRequest = new AdRequest();
		adRequest.setTesting(true);
		adView.loadAd(adRequest);
		
		RelativeLayout layout = new RelativeLayout(this);
				
		// RelativeLayout draws children in the order they are added, so adContainer, added after
		// glView, sits above it.
		layout.addView(glView);
		layout.addView(adContainer, bottomParams);
		
		setContentView(layout);
				
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		
		// Any width under 800 pixels is flagged small; 800 is also the design width used for the
		// scales below.
		if (metrics.widthPixels < 800) {
			GameConfig.smallScreen = true;
		}
		
		
		
		// Touch coordinates are multiplied by these to reach the 800 by 480 design space. On a
		// 1280 by 720 display, scaleX = 800/1280 = 0.625 and scaleY = 480/720 ≈ 0.667, so a touch
		// at (640, 360) becomes (400, 240).
		GameConfig.scaleX = 800f / metrics.widthPixels;
		GameConfig.scaleY = 480f / metrics.heightPixels;
		
		Preferences.getInstance().init(this);
		SoundManager.getInstance().init(this);
		
		org.cocos2d.e.c.e().a(glView);
		// 800 and 480 are the same design size that scaleX and scaleY map into.
		org.cocos2d.e.c.e().a(800, 480);
		org.cocos2d.e.c.e().b(true);
		org.cocos2d.e.c.e().a(false);
		org.cocos2d.e.c.e().a(1.0F / 60.0F);
		
		org.cocos2d.e.k.a().a("stick.plist");
		
		org.cocos2d.e.c.e().a(MenuScene.create());
				
		// Created after topParams, bottomParams and adContainer exist, since onReceive uses all
		// three as soon as a broadcast arrives.
		adReceiver = new AdVisibilityReceiver(this);
		
		IntentFilter filter = new IntentFilter();
		// Only intents carrying this action reach the receiver.
		filter.addAction("com.ebrothers.motox.ads");
		
		// Registered here and unregistered in onDestroy, so the two calls must stay paired. Only
		// this app's own broadcasts reach it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(adReceiver, filter, RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(adReceiver, filter, getPackageName() + ".permission.ADS", null);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregistering a receiver that was never registered throws IllegalArgumentException, so
		// this relies on onCreate having completed.
		unregisterReceiver(adReceiver);
		GB2ShapeCache.sharedShapeCache().dispose();
		org.cocos2d.e.c.e().i();		
		System.exit(0);
	}

	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// onKeyDown already runs on the UI thread, so runOnUiThread runs the task at once rather
		// than queueing it.
		case KeyEvent.KEYCODE_BACK:
			// Shows the quit dialog and keeps the key from super, which would finish the activity.
			runOnUiThread(new ShowQuitDialogTask(this));
			return true;
		}
		
		return super.onKeyDown(keyCode, event);
	}

	
	
	@Override
	public void onPause() {
		super.onPause();
		// Sound pauses before the engine call here, and onResume restores them in the reverse
		// order.
		SoundManager.getInstance().pauseAll();
		org.cocos2d.e.c.e().k();
	}

	@Override
	public void onResume() {
		super.onResume();
		org.cocos2d.e.c.e().l();
		SoundManager.getInstance().resumeAll();
	}
	
	
}
