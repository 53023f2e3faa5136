/*
 * Done button handler for the phone screen: an empty number clears the stored preferences, a
 * number matching the phone pattern is saved, and in both cases the screen closes; otherwise an
 * error is shown and the screen stays open.
 */
package com.valdanex.settings;

import android.util.Patterns;
import android.view.View;
import android.view.View.OnClickListener;

import com.valdanex.app.R;

class PhoneDoneListener implements OnClickListener {
	final PhoneNumberActivity owner;
	
	PhoneDoneListener(PhoneNumberActivity owner){
		this.owner=owner;
	}
	@Override
	public void onClick(View v) {
		System.out.println("Value in phone:"+PhoneNumberActivity.phoneNumber);
		System.out.println("onback imgbtn pressed:"+PhoneNumberActivity.phoneNumber);
		//try to store value
		if(!(PhoneNumberActivity.phoneNumber.length()>0)){
			PhoneNumberActivity.phonePrefsEditor=PhoneNumberActivity.phonePrefs.edit();
			PhoneNumberActivity.phonePrefsEditor.clear();
			// commit() writes synchronously, so the cleared state is stored before the activity
			// finishes.
			PhoneNumberActivity.phonePrefsEditor.commit();
			owner.finish();
		
		}
		else{
			
			// Patterns.PHONE must match the whole string; for example "12345" passes and "abc"
			// fails.
			if(Patterns.PHONE.matcher(PhoneNumberActivity.phoneNumber).matches()){
				PhoneNumberActivity.phonePrefsEditor=PhoneNumberActivity.phonePrefs.edit();
				// clear() before putString removes every other stored key, so the preferences end
				// up holding only "Phone".
				PhoneNumberActivity.phonePrefsEditor.clear();
				PhoneNumberActivity.phonePrefsEditor.putString("Phone", PhoneNumberActivity.phoneNumber);
				PhoneNumberActivity.phonePrefsEditor.commit();
				owner.errorText.setText("");
				owner.phoneField.setBackgroundResource(R.drawable.edittext_valid);
				owner.finish();
			}
			
			else{
				//show error if invalid phone number
				owner.errorText.setText(owner.getResources().getString(R.string.txtvw_enter_valid_phone));
				// The screen stays open so the user can correct the number.
				owner.phoneField.setBackgroundResource(R.drawable.edittext_invalid);
			}
			
			
		
		
		}
		
	}
}
