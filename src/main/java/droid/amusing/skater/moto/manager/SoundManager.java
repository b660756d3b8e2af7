/*
 * Singleton that maps small integer sound keys to raw resource ids and passes them, together with
 * the stored volumes, to the a.a() instance. init preloads every key except 0 and applies
 * musicVolume and soundVolume from Preferences, so Preferences.init must run first. playSound and
 * playSoundLooped look keys up in the same map.
 */
package droid.amusing.skater.moto.manager;

import android.content.Context;

import droid.amusing.skater.moto.R;
import droid.amusing.skater.moto.core.Logger;

import org.cocos2d.h.a;

import java.util.HashMap;

public class SoundManager {

	/**
	 * Static but filled in the private constructor, so it is null until getInstance first runs;
	 * its keys run from 0 to 8 with no gaps.
	 */
	public static HashMap<Integer, Integer> soundIds;
	
	private static SoundManager instance;
	
	private SoundManager() {
		soundIds = new HashMap<Integer, Integer>();
		soundIds.put(1, R.raw.click1);
		soundIds.put(2, R.raw.constant_speed1_2);
		soundIds.put(0, R.raw.menu_music);
		soundIds.put(3, R.raw.pain_1);
		soundIds.put(5, R.raw.body_fall_1);
		soundIds.put(6, R.raw.body_fall_2);
		soundIds.put(7, R.raw.jump);
		soundIds.put(4, R.raw.pain_2);
		soundIds.put(8, R.raw.bike_brake_1);
	}
	
	public static SoundManager getInstance() {
		if (instance == null) {
			instance = new SoundManager();
		}
		return instance;
	}
	
	private void preloadSounds(Context context) {
		
		a.a().b((Float)Preferences.getInstance().get("musicVolume", 0.4F));
		a.a().a((Float)Preferences.getInstance().get("soundVolume", 0.6F));
		
		// Key 0 is the menu music, so preloading starts at 1
		for (int key = 1; key < soundIds.size(); key++) {
			a.a().a(context, soundIds.get(key));
		}
	}
	
	public void playSound(int sound) {
		// Any exception here is logged, not thrown; playSoundLooped has no such catch.
		try {
			if (soundIds.containsKey(sound)) {
				int soundResourceId = soundIds.get(sound);
				a.a().b(org.cocos2d.e.c.e().b(), soundResourceId);
			} else {
				Logger.debug("game", "sound source null");
			}
		} catch (Exception e) {
			Logger.error("SoundManager", e);
		}
	}

	public void playSoundLooped(int sound, boolean loop) {
		if (soundIds.containsKey(sound)) {
			int soundResourceId = soundIds.get(sound);
			a.a().a(org.cocos2d.e.c.e().b(), soundResourceId, loop);
		} else {
			Logger.debug("game", "sound source null");
		}
	}
	
	public void init(Context context) {
		preloadSounds(context);		
	}

	/**
	 * setSoundVolume and setMusicVolume call the same methods that preloadSounds uses for the
	 * stored volumes.
	 */
	public void setSoundVolume(Float value) {
		a.a().a(value);
	}

	public void pauseAll() {
		a.a().b();
	}

	public void setMusicVolume(Float value) {
		a.a().b(value);
	}

	public void resumeAll() {
		a.a().c();
	}
}
