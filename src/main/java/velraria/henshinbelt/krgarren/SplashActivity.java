/*
 * Acts as the app's start menu. Five buttons either open one of four screens or show a share
 * chooser, and the back key quits through ExitActivity. On creation it also posts the package name
 * to an update-check endpoint while a cancelable progress dialog is shown. If the reply's status
 * is "1", its version code and download link are stored in fields. dialogUpdated then compares
 * that version with the installed one and offers a download.
 */
package velraria.henshinbelt.krgarren;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

import velraria.henshinbelt.krgarren.util.AsynRestClient;

public class SplashActivity extends Activity {

	RelativeLayout btnPlay, btnSupport, btnShared, btnRingtone, btnTutorial;
	MediaPlayer mpSplash;
	Boolean firstSound = false;
	ProgressDialog progress;

	/**
	 * Chooses the screen goTo opens: 0 support, 1 ringtone, 2 YouTubeAPIActivity, and any other
	 * value the belt screen. Each button sets it before calling goTo.
	 */
	int selectTo = 0;
	/**
	 * Filled from the update-check reply. id_version must hold an integer string whenever status
	 * is "1", because dialogUpdated parses it.
	 */
	String status = "0";
	String id_version = "";
	String pesan = "";
	String download = "";

	/**
	 * Instead of returning to a previous screen, this starts ExitActivity as the root of a new,
	 * cleared task, and that activity sends the task to the background and finishes. This screen
	 * finishes too.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		Intent homeIntent = new Intent(this, ExitActivity.class);
		homeIntent.addCategory(Intent.CATEGORY_HOME);
		homeIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
				| Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_NO_ANIMATION
				| Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(homeIntent);
		finish();
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_splass);
		btnPlay = (RelativeLayout) findViewById(R.id.rl_play);
		btnSupport = (RelativeLayout) findViewById(R.id.rl_support);
		btnShared = (RelativeLayout) findViewById(R.id.rl_shared);
		btnRingtone = (RelativeLayout) findViewById(R.id.rl_ringtone);
		btnTutorial = (RelativeLayout) findViewById(R.id.rl_youtube);

		btnPlay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				firstSound = true;
				selectTo = 3;
				goTo();
			}
		});

		btnSupport.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				firstSound = false;
				selectTo = 0;
				goTo();
			}
		});

		btnShared.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				goToShare();
			}
		});

		btnRingtone.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				firstSound = false;
				selectTo = 1;
				goTo();
			}
		});

		btnTutorial.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				firstSound = false;
				selectTo = 2;
				goTo();
			}
		});

		checkUpdated();

	}

	private void checkUpdated() {

		// The dialog is indeterminate and cancelable. Cancelling it cancels all AsynRestClient
		// requests for the application context.
		progress = ProgressDialog.show(this, "", "Checking Update ...",
				true, true);
		progress.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface arg0) {
				AsynRestClient.cancelAllRequests(getApplicationContext());
			}
		});

		RequestParams params = new RequestParams();
		params.put("name_package", "velraria.henshinbelt.krgarren");
		// The JSON reply is read for status and pesan, plus id_version and download when status is
		// "1".
		AsynRestClient.post("app-android/checkapp", params,
				new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject jo) {
						try {
							status = jo.getString("status");
							pesan = jo.getString("pesan");
							if (status.equals("1")) {
								id_version = jo.getString("id_version");
								download = jo.getString("download");
								dialogUpdated();
							}

							progress.dismiss();
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable e, JSONObject jo) {
						// A failed request only logs and dismisses the progress dialog, so the
						// menu stays usable without an update check.
						Log.i("INFO", "gagal");
						progress.dismiss();
					}

				});
	}

	private void dialogUpdated() {

		// Falls back to 0 if the package lookup fails, so any positive id_version then counts as
		// newer.
		int versionNow = 0;
		try {
			PackageInfo pInfo = getPackageManager().getPackageInfo(
					getPackageName(), 0);
			versionNow = pInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// Offers an update only when the server version is strictly higher. For example, installed
		// 5 against "6" shows the dialog, while "5" does not. Download opens the download link
		// with ACTION_VIEW.
		if (versionNow < Integer.parseInt(id_version)) {
			new AlertDialog.Builder(this)
					.setTitle("New Update Available !")
					.setMessage(pesan)
					.setPositiveButton("Download",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									Intent i = new Intent(
											android.content.Intent.ACTION_VIEW);
									i.setData(Uri.parse(download));
									startActivity(i);
								}
							}).show();
		}
	}

	private void goTo() {
		if (selectTo == 0) {
			startActivity(new Intent(SplashActivity.this, SupportActivity.class));
		} else if (selectTo == 1) {
			startActivity(new Intent(SplashActivity.this, RingtoneActivity.class));
		} else if (selectTo == 2) {
			startActivity(new Intent(SplashActivity.this,
					YouTubeAPIActivity.class));
		} else {
			startActivity(new Intent(SplashActivity.this,
					GarrenHenshinBeltActivity.class));
		}

		// Called right after startActivity so that the slide-left transition applies to the screen
		// just launched.
		overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
	}

	/**
	 * Sends a fixed plain-text message and subject through the system chooser, so the user can
	 * pick any app that accepts ACTION_SEND.
	 */
	private void goToShare() {
		Intent sharingIntent = new Intent(
				android.content.Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		String shareBody = "Check out ~ Kamen Rider Garren Henshin Belt ~  in http://studio.example";
		sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
		sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
				"Garren Henshin Belt");
		startActivity(Intent.createChooser(sharingIntent, "Share using"));
	}

}
