package com.valdanex.setupscreens;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.valdanex.app.R;

/**
 * Keeps phoneNumber in step with the field and shows the clear button only while it holds text.
 */
class PhoneFieldTextWatcher implements TextWatcher {

	final SetupScreenFirst screen;

	PhoneFieldTextWatcher(SetupScreenFirst outer) {
		screen = outer;
	}

	@Override
	public void afterTextChanged(Editable s) {
		screen.phoneNumber = s.toString();
		// onTextChanged always shows the button, and afterTextChanged runs after it to hide it
		// again for empty text.
		if (screen.phoneNumber.length() == 0) {
			screen.phoneClearButton.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// An emptied field (Next empties a rejected one) keeps its error text and invalid
		// background; only typed text restores the valid ones.
		if (s.length() > 0) {
			screen.phoneHelpText.setText(screen.getResources().getString(
					R.string.txtvw_phone_help));
			screen.phoneField.setBackgroundResource(R.drawable.edittext_valid);
		}
		screen.phoneClearButton.setVisibility(View.VISIBLE);
	}

}
