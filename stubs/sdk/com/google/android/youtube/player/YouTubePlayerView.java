/* Stand-in for the YouTube Android Player API (no registry serves it): the player is not rebuilt.
   initialize() refuses an empty developer key, else hands over a player that logs, under the tag
   "YouTubePlayer", each video it is given. */
package com.google.android.youtube.player;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class YouTubePlayerView extends View implements YouTubePlayer.Provider {

	public YouTubePlayerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
		if (TextUtils.isEmpty(developerKey)) {
			listener.onInitializationFailure(this, YouTubeInitializationResult.DEVELOPER_KEY_INVALID);
			return;
		}
		listener.onInitializationSuccess(this, new YouTubePlayer() {
			public void cueVideo(String videoId) {
				Log.i("YouTubePlayer", "cued " + videoId);
			}
		}, false);
	}
}
