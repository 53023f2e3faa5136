package com.valdanex.settings;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valdanex.app.R;

/**
 * Starts the noise test by launching the record task, then shows a dialog whose views are stored
 * on the owner.
 */
class StartNoiseTestListener implements OnClickListener
{
	final BabyNoiseLevelNew owner;
	StartNoiseTestListener(BabyNoiseLevelNew owner){
		this.owner=owner;
	}
	@Override
	public void onClick(View v) {
		// isTesting is set before the task starts, so it is already true when the task begins.
		owner.isTesting=true;
		//start the noise test task
		owner.noiseMonitor=new NoiseRecordTask(owner);
		owner.noiseMonitor.execute();
		//create the progress dialog and set its properties
		owner.progressDialog=new Dialog(owner); //create dialog
		Drawable background = new ColorDrawable(Color.BLACK);
		// Alpha 130 of 255 leaves the black background about half transparent.
		background.setAlpha(130);
		// Window features must be requested before setContentView, so this call has to stay above
		// it.
		owner.progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		owner.progressDialog.getWindow().setBackgroundDrawable(background);
		owner.progressDialog.setContentView(R.layout.check_sensi_alertdialog);//assign the layout to dialog
		owner.progressDialog.setTitle(owner.getResources().getString(R.string.button_setfreq_heading_testnoise));
		//now get the elements of the dialog layout
		owner.noiseProgressBar= (ProgressBar)owner.progressDialog.findViewById(R.id.progressbar_testmedium_alert);
		owner.levelText=(TextView) owner.progressDialog.findViewById(R.id.txtvw_dialog_checksensilevel);
		owner.doneButton=(Button) owner.progressDialog.findViewById(R.id.btn_dialog_sensicheckdone);
		
		owner.progressDialog.setCancelable(false);//user cannot dismiss progress dialog
		
		//define the button listener that ends the test
		owner.doneButton.setOnClickListener(new DialogDoneListener(this));
		
		owner.progressDialog.show();
	}
}
