/*
 * Shows the about layout without a title bar and routes its three clickable views. The two sharing
 * buttons start their screens on top of this one. The back image takes the same path as the Back
 * key, which starts Home and finishes this screen.
 */
package com.valdanex.about;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.valdanex.app.HomeActivity;
import com.valdanex.app.R;
import com.valdanex.facebook.FacebookActivity;
import com.valdanex.twitter.TwitterActivity;

/**
 * About screen, opened from the home screen: a short text and the Facebook and Twitter sharing
 * screens. Back returns to the home screen.
 */
public class AboutSpyNanny extends Activity implements View.OnClickListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.about_activity);

		findViewById(R.id.btn_about_facebook).setOnClickListener(this);
		findViewById(R.id.btn_about_twitter).setOnClickListener(this);
		findViewById(R.id.imgvwback_about_home).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_about_facebook:
			startActivity(new Intent(this, FacebookActivity.class));
			break;
		case R.id.btn_about_twitter:
			startActivity(new Intent(this, TwitterActivity.class));
			break;
		// Only imgvwback_about_home reaches this branch, so it behaves exactly like Back.
		default:
			onBackPressed();
		}
	}

	@Override
	public void onBackPressed() {
		startActivity(new Intent(this, HomeActivity.class));
		finish();
	}
}
