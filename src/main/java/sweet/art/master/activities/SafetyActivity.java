/*
 * Shows a full-screen screen whose back button can be blocked, and registers it both in
 * SingletonHelper and as the application's current activity while it is resumed. Back does nothing
 * when the "isDead" extra is true or when the url_check string is not contained in the fixed URL.
 * Otherwise it closes with a fade, and if isPendingMain is set, it clears the flag and starts
 * MainActivity.
 */
package sweet.art.master.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import sweet.art.master.MainBaseApplication;
import sweet.art.master.R;
import sweet.art.master.helpers.AppStoreHelper;
import sweet.art.master.helpers.SingletonHelper;

public class SafetyActivity extends Activity
{
	private boolean isDead;
	public boolean isPendingMain;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		SingletonHelper.getInstance().activitySafety = this;

		Intent intent = getIntent();
		isDead = intent.getBooleanExtra("isDead", false);

		// The title feature must be requested before setContentView, otherwise Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.activity_safety);
	}

	@Override
	protected void onPause()
	{
		MainBaseApplication.getInstance().setCurrentActivity(null);
		super.onPause();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		MainBaseApplication.getInstance().setCurrentActivity(this);
	}

	@Override
	public void onBackPressed()
	{
		if (isDead) {
			return;
		}

		if (!"https://config.example/sweetartmaster/master/sam.json".contains(getString(R.string.url_check))) {
			return;
		}

		super.onBackPressed();
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

		if (SingletonHelper.getInstance().activitySafety.isPendingMain) {
			SingletonHelper.getInstance().activitySafety.isPendingMain = false;
			startActivity(new Intent(this, MainActivity.class));
		}
	}

	public void openDevPage(View view)
	{
		// Opens the app store with the given search query.
		AppStoreHelper.openStore(this, "Sweet+Art+Master");
	}
}
