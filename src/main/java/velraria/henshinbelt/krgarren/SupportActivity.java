/*
 * Shows contact buttons that each open one entry of the url array. The email button starts an
 * email composer addressed to entry 1, and the others open their address with ACTION_VIEW. Back
 * closes the screen with a right-slide transition.
 */
package velraria.henshinbelt.krgarren;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

public class SupportActivity extends Activity {
	/**
	 * The click listeners fix these indexes: 0 website, 1 email address, 2 Twitter, 3 Google+, 4
	 * blog, 5 YouTube. Reordering the entries changes what each button opens.
	 */
	String url[] = { "http://studio.example",
			"support@studio.example",
			"http://twitter.com/examplestudio",
			"https://plus.google.com/+ExampleStudio",
			"http://blog.studio.example",
			"https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID" };
	RelativeLayout btnEmail, btnTwitter, btnGplus, btnWebsite, btnBlog,
			btnYoutube;

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.trans_right_in,
				R.anim.trans_right_out);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_support);
		btnEmail = (RelativeLayout) findViewById(R.id.rl_email);
		btnTwitter = (RelativeLayout) findViewById(R.id.rl_twitter);
		btnGplus = (RelativeLayout) findViewById(R.id.rl_gplus);
		btnWebsite = (RelativeLayout) findViewById(R.id.rl_website);
		btnBlog = (RelativeLayout) findViewById(R.id.rl_blog);
		btnYoutube = (RelativeLayout) findViewById(R.id.rl_youtube);

		btnEmail.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				goToUrl(1);
			}
		});

		btnTwitter.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				goToUrl(2);
			}
		});

		btnGplus.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				goToUrl(3);
			}
		});

		btnWebsite.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				goToUrl(0);
			}
		});

		btnBlog.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				goToUrl(4);
			}
		});

		btnYoutube.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				goToUrl(5);
			}
		});

	}

	/**
	 * Index 1 is treated as a bare address rather than a URI. It goes into EXTRA_EMAIL as a
	 * one-element array on an ACTION_SENDTO intent, which starts only if some app resolves it.
	 * Every other index is parsed as a URI and opened with ACTION_VIEW.
	 */
	private void goToUrl(int position) {
		if (position == 1) {

			final String[] listEmail = { url[position] };

			Intent intent = new Intent(Intent.ACTION_SENDTO);
			intent.setData(Uri.parse("mailto:")); // only email apps should
													// handle this
			intent.putExtra(Intent.EXTRA_EMAIL, listEmail);
			if (intent.resolveActivity(getPackageManager()) != null) {
				startActivity(intent);
			}
		} else {
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(url[position]));
			startActivity(i);
		}
	}

}
