/*
 * Stand-in for the engine's director (the engine is not in the repository). It renders nothing: it
 * keeps the game size and the running scene, runs one frame each animation interval on the main
 * thread's Handler, stepping the running nodes' scheduled callbacks and actions by the frame's dt,
 * and hands the game view's touches to the running scene's touch-enabled layers.
 */
package org.cocos2d.e;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.opengl.CCGLSurfaceView;

public class c {
	private static c instance;
	private CCGLSurfaceView view;
	private org.cocos2d.j.g size = new org.cocos2d.j.g(800, 480);
	private double interval = 1 / 60.0;
	private CCScene running;
	/** Paused by m(), and by the activity's pause */
	private boolean paused;
	private boolean activityPaused;
	private boolean looping;
	private long lastFrame;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable frame = new Runnable() {
		public void run() {
			frame();
		}
	};

	public static c e() {
		if (instance == null) {
			instance = new c();
		}
		return instance;
	}

	/** Attaches the game view: a new start, with no scene running yet */
	public void a(CCGLSurfaceView view) {
		stopLoop();
		this.view = view;
		running = null;
		paused = false;
		activityPaused = false;
	}

	/** The game's size, whatever the view's */
	public void a(int width, int height) {
		size = new org.cocos2d.j.g(width, height);
	}

	/** Nothing is drawn, so there is no display of frame rates to turn on. */
	public void b(boolean display) {
	}

	public void a(boolean landscape) {
	}

	/** The animation interval in seconds */
	public void a(float seconds) {
		interval = seconds;
	}

	public double d() {
		return interval;
	}

	public org.cocos2d.j.g f() {
		return size;
	}

	public Activity b() {
		return view == null ? null : (Activity) view.getContext();
	}

	public CCScene getRunningScene() {
		return running;
	}

	/** Runs the first scene */
	public void a(CCScene scene) {
		running = scene;
		scene.onEnter();
		startLoop();
	}

	/** Replaces the running scene */
	public void b(CCScene scene) {
		if (running != null) {
			running.onExit();
		}
		running = scene;
		scene.onEnter();
	}

	/** Pauses the frame loop */
	public void m() {
		paused = true;
		stopLoop();
	}

	/** Resumes the frame loop */
	public void n() {
		paused = false;
		startLoop();
	}

	/** The activity pauses */
	public void k() {
		activityPaused = true;
		stopLoop();
	}

	/** The activity resumes */
	public void l() {
		activityPaused = false;
		startLoop();
	}

	public boolean isLooping() {
		return looping;
	}

	/** Ends: the loop stops and the running scene exits. */
	public void i() {
		stopLoop();
		if (running != null) {
			running.onExit();
		}
		running = null;
	}

	/** A point of the view (y down, in pixels) as a point of the game (y up) */
	public org.cocos2d.j.e a(org.cocos2d.j.e p) {
		float w = view != null && view.getWidth() > 0 ? view.getWidth() : size.a;
		float h = view != null && view.getHeight() > 0 ? view.getHeight() : size.b;
		return org.cocos2d.j.e.c(p.a * size.a / w, size.b - p.b * size.b / h);
	}

	/** Gives the view's touch to each touch-enabled layer of the running scene */
	public void dispatchTouch(MotionEvent event) {
		for (g node : runningNodes()) {
			if (!(node instanceof CCLayer) || !node.isRunning() || !((CCLayer) node).isTouchEnabled()) {
				continue;
			}
			CCLayer layer = (CCLayer) node;
			switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_POINTER_DOWN:
				layer.ccTouchesBegan(event);
				break;
			case MotionEvent.ACTION_MOVE:
				layer.ccTouchesMoved(event);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
			case MotionEvent.ACTION_CANCEL:
				layer.ccTouchesEnded(event);
				break;
			default:
				break;
			}
		}
	}

	private List<g> runningNodes() {
		List<g> nodes = new ArrayList<g>();
		if (running != null) {
			((g) running).collect(nodes);
		}
		return nodes;
	}

	private void startLoop() {
		if (!looping && !paused && !activityPaused && running != null) {
			looping = true;
			lastFrame = SystemClock.uptimeMillis();
			handler.postDelayed(frame, frameMillis());
		}
	}

	private void stopLoop() {
		looping = false;
		handler.removeCallbacks(frame);
	}

	private long frameMillis() {
		return Math.max(1, Math.round(interval * 1000));
	}

	private void frame() {
		long now = SystemClock.uptimeMillis();
		float dt = (now - lastFrame) / 1000f;
		lastFrame = now;
		for (g node : runningNodes()) {
			if (node.isRunning()) {
				node.tick(dt);
			}
		}
		if (looping) {
			handler.removeCallbacks(frame);
			handler.postDelayed(frame, frameMillis());
		}
	}
}
