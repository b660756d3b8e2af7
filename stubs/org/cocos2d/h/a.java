/*
 * Stand-in for the engine's sound engine (the engine is not in the repository): it plays no sound;
 * it keeps the volumes and what it last played, and whether it is paused.
 */
package org.cocos2d.h;

import android.content.Context;

public class a {
	private static a instance;
	private float effectsVolume = 1;
	private float musicVolume = 1;
	private int lastEffect;
	private int music;
	private boolean musicLooping;
	private boolean paused;

	public static a a() {
		if (instance == null) {
			instance = new a();
		}
		return instance;
	}

	public void a(float volume) {
		effectsVolume = volume;
	}

	public void b(float volume) {
		musicVolume = volume;
	}

	/** Preloads an effect: there is nothing to load */
	public void a(Context context, int resId) {
	}

	/** Plays an effect */
	public void b(Context context, int resId) {
		lastEffect = resId;
	}

	/** Plays music, looped or once */
	public void a(Context context, int resId, boolean loop) {
		music = resId;
		musicLooping = loop;
	}

	/** Pauses all */
	public void b() {
		paused = true;
	}

	/** Resumes all */
	public void c() {
		paused = false;
	}

	public float getEffectsVolume() {
		return effectsVolume;
	}

	public float getMusicVolume() {
		return musicVolume;
	}

	public int getLastEffect() {
		return lastEffect;
	}

	public int getMusic() {
		return music;
	}

	public boolean isMusicLooping() {
		return musicLooping;
	}

	public boolean isPaused() {
		return paused;
	}
}
