/*
 * Dialog button handler that MonitorStartListener attaches to its "set your settings" warning;
 * onClick is empty, so OK only closes the dialog.
 */
package com.valdanex.app;

import android.content.DialogInterface;

class SettingsWarningListener implements DialogInterface.OnClickListener
{
	final MonitorStartListener owner;
	SettingsWarningListener(MonitorStartListener owner) { this.owner = owner; }
	
	public void onClick(DialogInterface dialog, int which)
	{

	}
}
