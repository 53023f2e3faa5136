/*
 * Looks up the device's accounts of type "com.google" through AccountManager and returns the name
 * of the first one, or null when the device has none.
 */
package com.valdanex.app;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

public class AccountHelper {

	
	/**
	 * When several Google accounts exist, only index 0 is used, in whatever order AccountManager
	 * returns them.
	 */
	private static Account findGoogleAccount(AccountManager accountManager) {

	    final Account[] accounts = accountManager.getAccountsByType("com.google");
	    final Account account;

	    if (accounts.length > 0){
	        account = accounts[0];
	        System.out.println("account name:"+account.name);
	    } else {
	        account  = null;
	    }
	    return account;
	}
 
	public static String getEmail(Context context) {

		System.out.println("in get email**********");
	    final AccountManager accountManager = AccountManager.get(context); 
	    final Account account = findGoogleAccount(accountManager);

	    if (account == null) {
	        return  null;
	    } else {
	    		return account.name;
	    }
	}
}
