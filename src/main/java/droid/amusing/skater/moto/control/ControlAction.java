package droid.amusing.skater.moto.control;

/**
 * DigitalController only ever presses SpeedUp and Brake.
 */
public enum ControlAction {
			
	SpeedUp,
	Brake,
		
	
	/** Наклон вперёд **/
	TiltFore,
	
	/** Наклон назад **/
	TiltBack
}
