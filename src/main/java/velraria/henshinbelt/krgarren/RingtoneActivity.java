/*
 * Shows a grid of ringtone sounds. A tap plays the chosen sound through a single MediaPlayer. A
 * long press asks for confirmation and then installs the sound as the device's default ringtone.
 * Both gestures store the grid position in selectRingtone, which indexes the DataCollection sound
 * and name arrays. Ads run alongside: a banner loads at creation, and a handler fires after 45
 * seconds to load an interstitial and schedule an AdBuddiz ad 90 seconds after that. Leaving with
 * back stops playback and removes both pending ad callbacks.
 */
package velraria.henshinbelt.krgarren;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.purplebrain.adbuddiz.sdk.AdBuddiz;
import com.purplebrain.adbuddiz.sdk.AdBuddizLogLevel;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import velraria.henshinbelt.krgarren.adap.AllAdapter;
import velraria.henshinbelt.krgarren.util.DataCollection;
import velraria.henshinbelt.krgarren.util.GoogleAnalyticsRequest;

public class RingtoneActivity extends Activity {

	private static final String LOG_TAG = "InterstitialAds";
	AdView adView;
	GridView gv;
	ListView lv;
	RelativeLayout btnBack;
	InterstitialAd interstitial;
	int countAds = 0;

	/**
	 * The one player used for previews. It is null when nothing is loaded, and clearSound checks
	 * for that before stopping it.
	 */
	MediaPlayer mpRingtone = null;
	Uri mUri = null;
	/**
	 * Grid position of the last tapped or long-pressed item. playRingtone and setRingtone both
	 * read it, so it must be set before either is called.
	 */
	int selectRingtone = 0;

	/**
	 * showAdsBuddiz replaces this pair each time it runs, so onBackPressed removes callbacks from
	 * whichever pair was created last.
	 */
	private Handler myHandlerAdsBuddiz;
	private Runnable myRunnableAdsBuddiz;

	private Handler myHandlerAds;
	private Runnable myRunnableAds;

	/**
	 * Stops and resets the current player and drops the reference, so the next playRingtone starts
	 * from a fresh MediaPlayer. With no player it does nothing.
	 */
	private void clearSound() {
		if (mpRingtone != null) {
			mpRingtone.stop();
			mpRingtone.reset();
			mpRingtone = null;
		}
	}

	/**
	 * Called from the load callback, so the isLoaded check normally passes. Nothing is shown if
	 * the ad is not ready.
	 */
	public void displayInterstitial() {
		if (interstitial.isLoaded()) {
			interstitial.show();
		}

	}

	/**
	 * Builds a new interstitial each time it runs and shows it as soon as loading completes. A
	 * failed load is only logged.
	 */
	private void showAdsNative() {

		// Create the interstitial.
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(this.getResources().getString(
				R.string.ad_unit_id_native));

		// Create ad request.
		AdRequest adRequest = new AdRequest.Builder().build();

		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdFailedToLoad(int errorCode) {
				Log.d(LOG_TAG, "gatot");
			}

			@Override
			public void onAdLoaded() {
				Log.d(LOG_TAG, "onAdLoaded");
				displayInterstitial();
			}
		});

		interstitial.loadAd(adRequest);
	}

	/**
	 * Creates a new player and points it at the app resource named by
	 * soundRingtone[selectRingtone]. It prepares the player synchronously on the music stream,
	 * then starts it. Any exception along the way is caught, and nothing plays.
	 */
	private void playRingtone() {
		try {
			mpRingtone = new MediaPlayer();
			mUri = Uri.parse("android.resource://" + getPackageName() + "/"
					+ DataCollection.soundRingtone[selectRingtone]);
			mpRingtone.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mpRingtone.setDataSource(getApplicationContext(), mUri);
			mpRingtone.prepare();
			mpRingtone
					.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
						public void onCompletion(final MediaPlayer mpOther) {

						}
					});
			mpRingtone.start();
		} catch (final Exception e) {

		}

	}

	/**
	 * Stops any preview and cancels pending ad runnables before finishing, so no ad is triggered
	 * after the user has left. It then plays the right-slide transition.
	 */
	@Override
	public void onBackPressed() {
		clearSound();

		myHandlerAds.removeCallbacks(myRunnableAds);
		myHandlerAdsBuddiz.removeCallbacks(myRunnableAdsBuddiz);
		super.onBackPressed();
		overridePendingTransition(R.anim.trans_right_in,
				R.anim.trans_right_out);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_ringtone_grid);
		btnBack = (RelativeLayout) findViewById(R.id.rl_back);
		gv = (GridView) findViewById(R.id.lvGrid);
		mpRingtone = new MediaPlayer();

		AllAdapter adapter = new AllAdapter(DataCollection.icRingtone, this,
				DataCollection.nameRingtone);
		gv.setAdapter(adapter);

		// The grid items come from icRingtone and nameRingtone, while playback and setRingtone
		// index soundRingtone by the same position. All three lengths need to match for every
		// position to map to one sound.
		Log.i("Jumlah DATA", DataCollection.icRingtone.length + "_"
				+ DataCollection.nameRingtone.length + "_"
				+ DataCollection.soundRingtone.length);

		btnBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				RingtoneActivity.this.onBackPressed();
			}
		});

		// A tap replaces any playing preview: the old player is cleared before a new one is built
		// for the tapped position.
		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(final AdapterView<?> arg0, final View arg1,
					final int position, final long arg3) {
				selectRingtone = position;

				// stop play past sound
				clearSound();
				// play ringtone
				playRingtone();

			}
		});

		// Returning true consumes the long press, so the plain click listener does not also fire
		// and start a preview.
		gv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int pos, long id) {
				selectRingtone = pos;
				showDialog();
				return true;
			}
		});

		GoogleAnalyticsRequest.setRequestAnalytics(this, "Garren Ringtone");
		buildAds();

		// ----------------------------------------------------
		// monetize
		myHandlerAdsBuddiz = new Handler();
		// An empty runnable is assigned so that onBackPressed can call removeCallbacks before
		// showAdsBuddiz has replaced this pair.
		myRunnableAdsBuddiz = new Runnable() {
			@Override
			public void run() {
			}
		};
		// ----------------------------------------------------
		// monetize
		myHandlerAds = new Handler();
		myRunnableAds = new Runnable() {
			@Override
			public void run() {
				showAdsNative();
				showAdsBuddiz();
			}
		};
		// 45000 ms is 45 s after creation. At that point the interstitial loads, and through
		// showAdsBuddiz the AdBuddiz ad follows 90 s later, about 135 s in.
		myHandlerAds.postDelayed(myRunnableAds, 45000);

	}

	// create ringtone----------------------
	private void setRingtone() {
		// Copies the selected raw sound into a folder named after the app on external storage. It
		// registers the copy with MediaStore as a ringtone and notification sound, then makes it
		// the default ringtone.
		File file = new File(Environment.getExternalStorageDirectory(),
				"/Kamen Rider Audio/" + getString(R.string.app_name) + "/");
		if (!file.exists())
			file.mkdirs();

		String file_path = Environment.getExternalStorageDirectory()
				.getAbsolutePath()
				+ "/Kamen Rider Audio/" + getString(R.string.app_name) + "/";

		// The file name is the soundRingtone entry plus .mp3, so setting the same sound again
		// writes over the same file.
		File f = new File(file_path + "/"
				+ DataCollection.soundRingtone[selectRingtone] + ".mp3");

		AssetFileDescriptor soundFile = null;
		Uri mUri = Uri.parse("android.resource://" + getPackageName()
				+ "/raw/" + DataCollection.soundRingtone[selectRingtone]);

		ContentResolver mCr = getContentResolver();
		try {
			soundFile = mCr.openAssetFileDescriptor(mUri, "r");
		} catch (final FileNotFoundException e) {
		}
		// copyAudio raw to directory audio
		try {

			// Copies in 1024-byte chunks. read returns the count it filled, for example 1024,
			// 1024, then 300 for a 2348-byte sound, and -1 at the end. Only that count is written
			// each time.
			byte[] readData = new byte[1024];
			FileInputStream fis = soundFile.createInputStream();
			FileOutputStream fos = new FileOutputStream(f);
			int i = fis.read(readData);
			while (i != -1) {
				fos.write(readData, 0, i);
				i = fis.read(readData);
			}
			fos.close();
		} catch (final IOException io) {
		}

		ContentValues values = new ContentValues();
		values.put(MediaStore.MediaColumns.DATA, f.getAbsolutePath());
		values.put(MediaStore.MediaColumns.TITLE,
				DataCollection.nameRingtone[selectRingtone]);
		values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
		// SIZE is read after the copy has closed the file, so it holds the written length.
		values.put(MediaStore.MediaColumns.SIZE, f.length());
		values.put(MediaStore.Audio.Media.ARTIST, getString(R.string.app_name));
		values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
		values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
		values.put(MediaStore.Audio.Media.IS_ALARM, false);
		values.put(MediaStore.Audio.Media.IS_MUSIC, false);

		// insert value
		Uri uri = MediaStore.Audio.Media.getContentUriForPath(f
				.getAbsolutePath());

		// getContentUriForPath picks the MediaStore audio table that matches the file's path. The
		// row URI returned by insert is what becomes the ringtone.
		Uri newUri = mCr.insert(uri, values);

		try {
			// Sets the default through RingtoneManager and also writes the same URI string into
			// the system RINGTONE setting. The toast appears only if both calls return without
			// throwing.
			RingtoneManager.setActualDefaultRingtoneUri(getApplicationContext(),
					RingtoneManager.TYPE_RINGTONE, newUri);
			Settings.System.putString(mCr, Settings.System.RINGTONE,
					newUri.toString());
			Toast.makeText(getApplicationContext(), "Success set ringtone.",
					Toast.LENGTH_SHORT).show();
		} catch (final Throwable af) {
		}
	}

	/**
	 * Long-press confirmation: only Yes runs setRingtone, and both buttons close the dialog.
	 */
	private void showDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Confirmation");
		builder.setMessage("Are you sure to set ringtone ?");

		builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				setRingtone();
				dialog.dismiss();
			}

		});

		builder.setNegativeButton("No", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		AlertDialog alert = builder.create();
		alert.show();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// AdBuddiz is torn down on every destroy, and the banner only when buildAds found it.
		AdBuddiz.onDestroy();
		if (adView != null) {
			adView.destroy();
		}
	}

	@Override
	public void onPause() {
		// Pause and resume are forwarded to the banner so it stops and restarts along with the
		// activity.
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (adView != null) {
			adView.resume();
		}
	}

	/**
	 * Creates a fresh handler and runnable and schedules the AdBuddiz setup, caching and display
	 * 90000 ms (90 s) later. The fields are overwritten so that onBackPressed cancels this latest
	 * one.
	 */
	private void showAdsBuddiz() {

		myHandlerAdsBuddiz = new Handler();
		myRunnableAdsBuddiz = new Runnable() {
			@Override
			public void run() {
				AdBuddiz.setLogLevel(AdBuddizLogLevel.Info);
				AdBuddiz.setPublisherKey("YOUR_ADBUDDIZ_PUBLISHER_KEY");
				AdBuddiz.cacheAds(RingtoneActivity.this);
				AdBuddiz.showAd(RingtoneActivity.this);
			}
		};
		myHandlerAdsBuddiz.postDelayed(myRunnableAdsBuddiz, 90000);
	}

	private void buildAds() {

		adView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		// The banner stays GONE until the listener reports it loaded or opened, so an ad slot with
		// nothing loaded takes no space.
		adView.setVisibility(View.GONE);
		adView.loadAd(adRequest);
		adView.setAdListener(new AdListener() {
			public void onAdOpened() {
				adView.setVisibility(View.VISIBLE);
			}

			public void onAdLoaded() {
				adView.setVisibility(View.VISIBLE);
			}
		});

	}

}
