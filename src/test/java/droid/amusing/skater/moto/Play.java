package droid.amusing.skater.moto;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.ViewGroup;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Starts the app and plays it as a player would: frames pass, fingers touch the game view. */
public final class Play {
	static MXMayhemLiteActivity activity;

	/** Starts the app with the saved control: 0 tilt, 1 analog, 2 lean */
	public static MXMayhemLiteActivity start(int control) {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putInt("motor_conftrol", control).commit();
		activity = Robolectric.buildActivity(MXMayhemLiteActivity.class).setup().get();
		return activity;
	}

	public static void frames(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** A finger on the game view at (x, y), y down */
	public static void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		touch(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	public static void touch(MotionEvent event) {
		((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0)
				.dispatchTouchEvent(event);
	}

	/** Fingers down, each { id, x, y } with y down; the action is that of the finger at index */
	public static MotionEvent fingers(int action, int index, float[]... fingers) {
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[fingers.length];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[fingers.length];
		for (int i = 0; i < fingers.length; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = (int) fingers[i][0];
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = fingers[i][1];
			coords[i].y = fingers[i][2];
		}
		long now = SystemClock.uptimeMillis();
		return MotionEvent.obtain(now, now, action | index << MotionEvent.ACTION_POINTER_INDEX_SHIFT, fingers.length,
				properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	public static void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/** The first child of that type */
	public static <T> T child(org.cocos2d.e.g node, Class<T> type) {
		for (org.cocos2d.e.g child : node.getChildren()) {
			if (type.isInstance(child)) {
				return type.cast(child);
			}
		}
		return null;
	}

	public static org.cocos2d.e.g scene() {
		return org.cocos2d.e.c.e().getRunningScene();
	}

	public static int lastSound() {
		return org.cocos2d.h.a.a().getLastEffect();
	}

	/** A field that the scene file would fill or read */
	@SuppressWarnings("unchecked")
	public static <T> T field(Object object, String name) {
		try {
			java.lang.reflect.Field field = object.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return (T) field.get(object);
		} catch (ReflectiveOperationException ex) {
			throw new AssertionError(ex);
		}
	}

	public static void setField(Object object, String name, Object value) {
		try {
			java.lang.reflect.Field field = object.getClass().getDeclaredField(name);
			field.setAccessible(true);
			field.set(object, value);
		} catch (ReflectiveOperationException ex) {
			throw new AssertionError(ex);
		}
	}
}
