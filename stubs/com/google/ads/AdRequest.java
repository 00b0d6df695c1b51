// Stand-in for the ad SDK's request; there is no ad network to send it to.
package com.google.ads;

public class AdRequest {

	/**
	 * This enum has no constants, unlike the ad SDK's, which name each failure.
	 */
	public enum ErrorCode {
	}
}
