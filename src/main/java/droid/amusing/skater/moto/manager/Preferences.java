/*
 * Lazily created singleton that wraps the default SharedPreferences and reads or writes values
 * according to the runtime type of a boxed argument. init must run before put or get, because
 * prefs stays null until then.
 */
package droid.amusing.skater.moto.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class Preferences {
	
	private static Preferences instance;
	
	private SharedPreferences prefs = null;
	
	public static Preferences getInstance() {		
		if (instance == null) {
			instance = new Preferences();
		}
		return instance;
	}
	
	public void init(Context ctx) {
		prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
	}
		
	/**
	 * Boolean, Integer, Float, Long and String values are stored. Any other type, or null, writes
	 * nothing, but commit still runs synchronously.
	 */
	public void put(String key, Object value) {
		SharedPreferences.Editor editor = prefs.edit();
		
		if (value instanceof Boolean) {
			editor.putBoolean(key, (Boolean)value);
		} else if (value instanceof Integer) {
			editor.putInt(key, (Integer)value);
		} else if (value instanceof Float) {
			editor.putFloat(key, (Float)value);
		} else if (value instanceof Long) {
			editor.putLong(key, (Long)value);
		} else if (value instanceof String) {
			editor.putString(key, (String)value);
		}
		
		editor.commit();
	}

	/**
	 * The default's type picks the getter and the result comes back boxed, so get("musicVolume",
	 * 0.4F) yields a Float. A default of another type, or null, is returned unchanged. A key
	 * stored under a different type makes SharedPreferences throw ClassCastException.
	 */
	public Object get(String key, Object value) {
		if (value instanceof Boolean) {
			return prefs.getBoolean(key, (Boolean)value);
		} else if (value instanceof Integer) {
			return prefs.getInt(key, (Integer)value);
		} else if (value instanceof Float) {
			return prefs.getFloat(key, (Float)value);
		} else if (value instanceof Long) {
			return prefs.getLong(key, (Long)value);
		} else if (value instanceof String) {
			return prefs.getString(key, (String)value);
		}
		
		return value;
	}
}
