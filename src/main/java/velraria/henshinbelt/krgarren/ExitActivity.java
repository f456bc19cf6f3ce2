/*
 * Finishes itself as soon as it is created, after sending its task to the background, so launching
 * it acts as quitting to the home screen.
 */
package velraria.henshinbelt.krgarren;

import android.app.Activity;
import android.os.Bundle;

public class ExitActivity extends Activity {

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		moveTaskToBack(true);
		this.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		onBackPressed();
	}

}
