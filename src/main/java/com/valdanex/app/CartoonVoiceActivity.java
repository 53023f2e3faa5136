package com.valdanex.app;

import android.app.Activity;

/**
 * The screen that owns the cartoon voice button (CartoonVoiceClickListener).
 */
public class CartoonVoiceActivity extends Activity {
}
