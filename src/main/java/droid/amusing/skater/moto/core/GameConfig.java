/*
 * Process-wide static settings. MXMayhemLiteActivity sets smallScreen, scaleX and scaleY in
 * onCreate, and controllers multiply touch coordinates by the scales, which stay 1 until then.
 */
package droid.amusing.skater.moto.core;

import droid.amusing.skater.moto.MXMayhemLiteActivity;

public class GameConfig {
	
	public static boolean smallScreen = false;
	
	public static InputHandler inputHandler;
	
	public static float scaleX = 1;
	public static float scaleY = 1;
	
	public static String developerMarketUrl = "market://search?q=pub:ExampleGames";
	/**
	 * Built from the activity's package name when this class loads.
	 */
	public static String appMarketUrl = "market://details?id=" + MXMayhemLiteActivity.class.getPackage().getName();
	
}
