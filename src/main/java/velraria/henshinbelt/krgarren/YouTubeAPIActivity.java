/*
 * Shows the YouTube player view from the layout and initializes it with the class's developer key.
 * Once the player is ready it cues the fixed video; if initialization fails, a long toast shows
 * the result instead. Pressing back plays a right-slide transition and finishes the activity.
 */
package velraria.henshinbelt.krgarren;

import android.os.Bundle;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

public class YouTubeAPIActivity extends YouTubeBaseActivity {

	static final String DEVELOPER_KEY = "YOUR_YOUTUBE_DEVELOPER_KEY";
	static final String VIDEO_ID = "EXAMPLE_VIDEO_ID";

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// This is called right after the default back handling, so the closing activity uses these
		// slide animations.
		overridePendingTransition(R.anim.trans_right_in,
				R.anim.trans_right_out);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_youtube);
		YouTubePlayerView youTubeView = (YouTubePlayerView) findViewById(R.id.youtube_view);
		youTubeView.initialize(DEVELOPER_KEY,
				new YouTubePlayer.OnInitializedListener() {

					@Override
					public void onInitializationSuccess(
							YouTubePlayer.Provider provider,
							YouTubePlayer player, boolean wasRestored) {
						// A restored player keeps its own state, so the video is cued only on a
						// fresh start; cueing loads the video without playing it.
						if (!wasRestored) {
							player.cueVideo(VIDEO_ID);
						}
					}

					@Override
					public void onInitializationFailure(
							YouTubePlayer.Provider provider,
							YouTubeInitializationResult result) {
						Toast.makeText(YouTubeAPIActivity.this,
								"Tutorial video failed: " + result,
								Toast.LENGTH_LONG).show();
					}
				});
	}

}
