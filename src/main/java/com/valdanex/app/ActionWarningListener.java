/*
 * Dialog button handler that MonitorStartListener attaches to its "set an action" warning; onClick
 * does nothing, so OK only closes the dialog.
 */
package com.valdanex.app;

import android.content.DialogInterface;

class ActionWarningListener implements DialogInterface.OnClickListener
{
	final MonitorStartListener owner;
	ActionWarningListener(MonitorStartListener owner) { this.owner = owner; }
	
	public void onClick(DialogInterface dialog, int which)
	{

	}
}
