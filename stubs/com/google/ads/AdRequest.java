/*
 * Stand-in for the ad network's request (the ad SDK is not in the repository): nothing is asked of
 * any server.
 */
package com.google.ads;

public class AdRequest {

	public void setTesting(boolean testing) {
	}
}
