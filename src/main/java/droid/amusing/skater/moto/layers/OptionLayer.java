/*
 * Drives the options screen, which has volume sliders, a tilt-control chooser and an accelerometer
 * calibration panel, shown one panel at a time. Touches on the main panel go through
 * updateScrollbars, which hit-tests each bar, moves its knob and turns the touch x into a 0..1
 * volume. That volume is stored in Preferences and passed to SoundManager. Continue swaps the main
 * panel for the tilt-control panel, whose buttons store choice 0, 1 or 2 under motor_conftrol.
 * Calibrate records the slider position in sliderPoint and then shows the set-center panel, which
 * registers the sensor listener; either of that panel's buttons unregisters it.
 */
package droid.amusing.skater.moto.layers;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.MotionEvent;

import org.cocos2d.e.m;
import org.cocos2d.layers.CCLayer;
import droid.amusing.skater.moto.manager.Preferences;
import droid.amusing.skater.moto.manager.SoundManager;
import droid.amusing.skater.moto.manager.StageManager;

public class OptionLayer extends CacheLayer {

	private org.cocos2d.e.i chooseTiltControl_1;
	private org.cocos2d.e.i chooseTiltControl_2;
	private org.cocos2d.e.i chooseTiltControl_3;

	/**
	 * Holds the tilt control read from motor_conftrol at construction; the choose buttons write
	 * the preference but not this field.
	 */
	private int controlType;

	private SensorEventListener sensorListener;

	private Sensor sensor;

	private org.cocos2d.e.i musicScrollbar;

	private org.cocos2d.e.i musicScrollbarBg;

	private CCLayer optionLayer;

	private org.cocos2d.d.a optionLayerFirstMenu;

	private org.cocos2d.d.a optionLayerSecondMenu;

	private CCLayer optionSetCenterLayer;

	private org.cocos2d.d.a optionSetCenterMenu;

	private CCLayer optionTiltControlsLayer;

	float sensorY = 0;

	float appliedY = 0;

	private org.cocos2d.e.i slider;

	private org.cocos2d.e.i soundScrollbar;

	private org.cocos2d.e.i soundScrollbarBg;

	private SensorManager sensorMgr;

	/**
	 * Slider position captured when calibration opens; setSliderValue offsets from it, so it must
	 * be set before setSliderValue runs.
	 */
	private org.cocos2d.j.e sliderPoint;

	public OptionLayer() {
		cache.a("stickoption.plist");
		loadControlType();
		initSensor();
	}

	/**
	 * Sound is bar 1 and music is bar 2. Both are tested against the same touch, and only a bar
	 * whose background box contains the touch changes.
	 */
	private void updateScrollbars(org.cocos2d.j.e loc) {
		checkScrollbarHit(loc, soundScrollbar, soundScrollbarBg, 1);
		checkScrollbarHit(loc, musicScrollbar, musicScrollbarBg, 2);
	}

	private void updateScrollbarValue(org.cocos2d.j.e loc, org.cocos2d.e.i scrollBg, int scrollbarId) {
		float value = 0;

		org.cocos2d.j.g size = scrollBg.getContentSize();
		org.cocos2d.j.e pos = scrollBg.getPosition();
		float width = size.a * scrollBg.getScaleX();

		float x, pixelValue;
		x = loc.a;

		// Both branches reduce to x minus the bar's left edge (center minus half the width).
		// Example: for a bar centered at 400 and 200 wide, a touch at 450 gives 50 + 100 = 150, so
		// value 0.75; a touch at 350 gives 100 - 50 = 50, so value 0.25.
		if (x > pos.a) {
			pixelValue = (x - pos.a) + (width / 2);
		} else {
			pixelValue = (width / 2) - (pos.a - x);
		}

		value = pixelValue / (width);

		// Clamped so the stored value stays within 0..1.
		if (value < 0) {
			value = 0;
		} else if (value > 1) {
			value = 1;
		}
		// The raw touch x is saved next to the value so setOptionLayerVisible can put the knob
		// back where it was left. Id 3 stores sensitivity and does not call SoundManager.
		if (scrollbarId == 1) {
			// getting sound volume
			Preferences.getInstance().put("soundVolume", value);
			// keep sound bar x
			Preferences.getInstance().put("soundBarX", x);
			SoundManager.getInstance().setSoundVolume(value);
		} else if (scrollbarId == 2) {
			// getting music volume
			Preferences.getInstance().put("musicVolume", value);
			// keep music bar x
			Preferences.getInstance().put("musicBarX", x);
			SoundManager.getInstance().setMusicVolume(value);
		} else if (scrollbarId == 3) {
			// getting sensitivity
			Preferences.getInstance().put("sensitivity", value);
			// keep sensitivity bar x
			Preferences.getInstance().put("sensitivityBarX", x);
		}
	}

	private void checkScrollbarHit(org.cocos2d.j.e loc, org.cocos2d.e.i slider,
			org.cocos2d.e.i scrollbar, int scrollbarId) {
		org.cocos2d.j.e pos = slider.getPosition();
		org.cocos2d.j.g size = scrollbar.getContentSize();
		org.cocos2d.j.e barPosition = scrollbar.getPosition();
		float width = size.a * scrollbar.getScaleX();
		float height = size.b * scrollbar.getScaleY();
		width = width / 2;
		height = height / 2;
		float xPos = loc.a;
		float yPos = loc.b;
		// Strict bounds test against the background bar's scaled box, so a touch exactly on an
		// edge misses. Only the knob's x follows the touch; its y is kept.
		if ((barPosition.a - width) < (xPos)
				&& (barPosition.a + width) > (xPos)
				&& (barPosition.b - height) < (yPos)
				&& (barPosition.b + height) > (yPos)) {
			slider.setPosition(loc.a, pos.b);
			updateScrollbarValue(loc, scrollbar, scrollbarId);
		}
	}

	private void setOptionLayerVisible(boolean visible) {
		if (visible) {
			org.cocos2d.j.e soundKnob = soundScrollbar.getPosition();
			org.cocos2d.j.e musicKnob = musicScrollbar.getPosition();
			// Knob x is restored from the saved bar x, falling back to the current x when nothing
			// is saved. The Float cast matches the autoboxed float that updateScrollbarValue
			// stores.
			soundScrollbar.setPosition((Float) Preferences.getInstance().get(
					"soundBarX", soundKnob.a), soundKnob.b);
			musicScrollbar.setPosition((Float) Preferences.getInstance().get(
					"musicBarX", musicKnob.a), musicKnob.b);
		}
		if (optionLayer != null) {
			optionLayer.setVisible(visible);
			// Layer touch follows the main panel's visibility; ccTouchesBegan also checks that
			// visibility before routing a touch.
			setIsTouchEnabled(visible);
		}
		if (optionLayerFirstMenu != null) {
			optionLayerFirstMenu.setIsTouchEnabled(visible);
		}
	}

	private void initSensor() {
		sensorMgr = (SensorManager) org.cocos2d.e.c.e().b().getSystemService(
				Context.SENSOR_SERVICE);
		// The listener is created here but registered only while the set-center panel is shown.
		sensor = sensorMgr.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		sensorListener = new OptionSensorListener(this);
	}

	private void setTiltControlsVisible(boolean visible) {
		if (optionTiltControlsLayer != null) {
			optionTiltControlsLayer.setVisible(visible);
		}
		if (optionLayerSecondMenu != null) {
			optionLayerSecondMenu.setIsTouchEnabled(visible);
		}
		showSelectedTiltControl();
	}

	private void loadControlType() {
		int controlType = (Integer) Preferences.getInstance().get(
				"motor_conftrol", 0);
		setControlType(controlType);
	}

	private void setSetCenterVisible(boolean visible) {
		// SENSOR_DELAY_GAME sets the delivery rate during calibration; unregistering on hide stops
		// the readings once the panel closes.
		if (visible) {
			sensorMgr.registerListener(sensorListener, sensor,
					SensorManager.SENSOR_DELAY_GAME);
		} else {
			sensorMgr.unregisterListener(sensorListener);
		}

		if (optionSetCenterLayer != null) {
			optionSetCenterLayer.setVisible(visible);
		}
		if (optionSetCenterMenu != null) {
			optionSetCenterMenu.setIsTouchEnabled(visible);
		}
	}

	/* Show selected tilt control option on screen */
	private void showSelectedTiltControl() {

		// Only sets the chosen indicator visible. The other indicators keep their current
		// visibility, and values outside 0..2 show none.
		switch (getControlType()) {
		case 0:
			chooseTiltControl_1.setVisible(true);
			break;

		case 1:
			chooseTiltControl_2.setVisible(true);
			break;

		case 2:
			chooseTiltControl_3.setVisible(true);
			break;

		default:
			break;
		}

	}

	public int getControlType() {
		return controlType;
	}

	public void setSliderValue(float value) {
		float absolute, xPos, sliderValue;

		// scale the sensor reading to a slider offset of at most 170
		xPos = value;
		xPos = xPos / 10;

		absolute = Math.abs(xPos);
		// Example: value 5 gives 0.5 and an offset of +85; value -15 clamps to 1.0 and gives -170;
		// value 0 leaves the slider at sliderPoint.
		absolute = (absolute > 1.0) ? 1.0f : absolute;
		if (value < 0) {
			sliderValue = sliderPoint.a - (absolute * 170);
		} else {
			sliderValue = sliderPoint.a + (absolute * 170);
		}

		slider.setPosition(sliderValue, sliderPoint.b);
	}

	public void setControlType(int controlType) {
		this.controlType = controlType;
	}

	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		if (optionLayer.getVisible()) {
			org.cocos2d.j.e touchLocation = org.cocos2d.j.e.a(event.getX(), event.getY());
			touchLocation = org.cocos2d.e.c.e().a(touchLocation);
			updateScrollbars(touchLocation);
		}
		// Always returns true, whether or not the panel is visible.
		return true;
	}

	public void ccschooseTiltControlACCELEROMETER(Object sender) {
		chooseTiltControl_1.setVisible(true);
		chooseTiltControl_2.setVisible(false);
		chooseTiltControl_3.setVisible(false);
		Preferences.getInstance().put("motor_conftrol", 0);
	}

	public void ccschooseTiltControlANALOG(Object sender) {
		chooseTiltControl_1.setVisible(false);
		chooseTiltControl_2.setVisible(true);
		chooseTiltControl_3.setVisible(false);
		Preferences.getInstance().put("motor_conftrol", 1);
	}

	public void ccschooseTiltControlCloseButton(Object sender) {
		SoundManager.getInstance().playSound(1);
		StageManager.getInstance().setStage(0);
	}

	public void ccschooseTiltControlDIGITAL(Object sender) {
		chooseTiltControl_1.setVisible(false);
		chooseTiltControl_2.setVisible(false);
		chooseTiltControl_3.setVisible(true);
		Preferences.getInstance().put("motor_conftrol", 2);
	}

	public void ccsoptionCalibrateButton(Object sender) {
		SoundManager.getInstance().playSound(1);
		// The position is taken before the set-center panel starts receiving sensor readings.
		sliderPoint = slider.getPosition();
		setOptionLayerVisible(false);
		setSetCenterVisible(true);
	}

	public void ccsoptionContinuesButton(Object sender) {
		setOptionLayerVisible(false);
		setTiltControlsVisible(true);
		SoundManager.getInstance().playSound(1);
	}

	public void ccsoptionLayerFirstCloseButton(Object sender) {
		StageManager.getInstance().setStage(0);
		SoundManager.getInstance().playSound(1);
	}

	public void ccsoptionSetCenterCloseButton(Object sender) {
		SoundManager.getInstance().playSound(1);
		setOptionLayerVisible(true);
		setSetCenterVisible(false);
	}

	public void ccsoptionSetCenterDoneButton(Object sender) {
		SoundManager.getInstance().playSound(1);
		// Hiding the panel unregisters the sensor listener before the screen is left.
		setSetCenterVisible(false);
		StageManager.getInstance().setStage(0);
	}

	@Override
	public void onEnter() {
		super.onEnter();
		setIsTouchEnabled(true);
		setOptionLayerVisible(true);
	}

	@Override
	public void onExit() {
		super.onExit();
		org.cocos2d.e.k.a().b("stickoption.plist");
		m.a().b("stickoption.png");
	}
}
