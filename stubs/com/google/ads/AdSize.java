/*
 * Stand-in for the ad network's banner size (the ad SDK is not in the repository).
 */
package com.google.ads;

public class AdSize {
	public static final AdSize BANNER = new AdSize(320, 50);

	/** In density-independent pixels */
	public final int width;
	public final int height;

	private AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
