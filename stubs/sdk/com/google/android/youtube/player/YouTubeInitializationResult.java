/* Stand-in for the YouTube Android Player API (no registry serves it): why a player could not start. */
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
	/**
	 * Only one reason here. The real enum has many failure reasons.
	 */
	DEVELOPER_KEY_INVALID
}
