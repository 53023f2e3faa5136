package com.valdanex.setupscreens;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.valdanex.app.R;

/**
 * Keeps emailAddress in step with the field and shows the clear button only while it holds text.
 */
class EmailFieldTextWatcher implements TextWatcher {

	final SetupScreenFirst screen;

	EmailFieldTextWatcher(SetupScreenFirst outer) {
		screen = outer;
	}

	@Override
	public void afterTextChanged(Editable s) {
		screen.emailAddress = s.toString();
		// onTextChanged always shows the button, and afterTextChanged runs after it to hide it
		// again for empty text.
		if (screen.emailAddress.length() == 0) {
			screen.emailClearButton.setVisibility(View.INVISIBLE);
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
			screen.emailHelpText.setText(screen.getResources().getString(
					R.string.txtvw_email_help));
			screen.emailField.setBackgroundResource(R.drawable.edittext_valid);
		}
		screen.emailClearButton.setVisibility(View.VISIBLE);
	}

}
