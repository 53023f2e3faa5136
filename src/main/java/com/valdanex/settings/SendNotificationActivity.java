/*
 * Drives the screen where notification sending is switched on, devices are paired by exchanging a
 * code, and paired devices are ticked as notification targets. loadItems builds fixed rows at
 * positions 0 to 5 and starts PairListTask, and populateDeviceList appends one row per paired
 * device from position 6 on. Ticked device names and their tokens live in static lists and are
 * saved as comma-joined strings in the "Send Notification" preferences. Clicks, the context menu
 * and list loading all depend on those row positions and lists staying in step.
 */
package com.valdanex.settings;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.valdanex.app.AnalyticsHelper;
import com.valdanex.app.AppState;
import com.valdanex.app.R;
import com.valdanex.net.RandomFetcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SendNotificationActivity extends ListActivity {

	ArrayList items = new ArrayList();
	SendNotificationAdapter itemAdapter;
	Dialog dialog, enterCodeDialog;
	JSONObject deviceListJson;
	ImageView backButton;
    
	Button cancelButton, doneButton;
	EditText codeDigit1, codeDigit2, codeDigit3, codeDigit4;
	String enteredDigit1, enteredDigit2, enteredDigit3, enteredDigit4, enteredKey, pairResponse, unpairResult, pairStatus;

	EntryItem selectedItem;
	AlertDialog.Builder alertBuilder;
	boolean sendNotificationOn;
	CheckBox checkBox;

	public static SharedPreferences statePrefs, sendNotificationPrefs;
	SharedPreferences registrationPrefs;
	public static SharedPreferences.Editor prefsEditor, stateEditor;

	public static String selectedPairedDevices;
	/**
	 * These are parallel selections: a device name in selectedDevices and its token in
	 * selectedDeviceTokens are added and removed together when a row is clicked.
	 */
	public static ArrayList selectedDevices, selectedDeviceTokens;

	/**
	 * Holds the row index of the last long-pressed item, set in onCreateContextMenu and read in
	 * onContextItemSelected.
	 */
	public static int selectedPosition = 0;
	PairListTask deviceListTask;
	/**
	 * deviceTokenMap maps a device name to its token; populateDeviceList fills it, and clicks use
	 * it to find the token to add or remove.
	 */
	HashMap deviceTokenMap, deviceMap;

	boolean loaded = false, busy = false;

	JSONArray pairedListJson = null;
	List deviceNames, deviceTokens;

	private final BroadcastReceiver receiver = new NotificationReceiver(this);

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);		

		setContentView(R.layout.sendnotification_activity);
		backButton=(ImageView) findViewById(R.id.imgvwback_notification_settings);

		System.out.println("Activity Started");
		// Get the registration id from shared preferences
		registrationPrefs = getSharedPreferences("Registration ID", MODE_PRIVATE);			
		// Read into AppState so generateCode can send them with the code request; a missing key
		// gives the default value.
		AppState.registrationId = registrationPrefs.getString("Reg Id", "");
		System.out.println("Reg id in shared:"+AppState.registrationId);
		
		registrationPrefs = getSharedPreferences("Device Name", MODE_PRIVATE);			
		AppState.imei = registrationPrefs.getString("IMEI No", "");
		
		statePrefs = getSharedPreferences("Send Notification State", Context.MODE_PRIVATE);
		sendNotificationOn = statePrefs.getBoolean("SendNotificationON", false);
		System.out.println(sendNotificationOn);

		sendNotificationPrefs = getSharedPreferences("Send Notification", Context.MODE_PRIVATE);
        selectedPairedDevices = sendNotificationPrefs.getString("SelectedPairedDevices", "");
        System.out.println("selected devices in shared:"+selectedPairedDevices);

        selectedDevices=new ArrayList();
        selectedDeviceTokens=new ArrayList();
        deviceTokenMap = new HashMap();
        deviceMap = new HashMap();
        
        // A saved value of "A,B" becomes [A, B]; these names decide which device rows start ticked
        // in populateDeviceList.
        String[] listDevices = selectedPairedDevices.split(",");
        for(int i=0; i<listDevices.length; i++){
        	selectedDevices.add(listDevices[i]);
        }
        
        System.out.println(selectedDevices.size());
        backButton.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		loadItems();
		getListView().setCacheColorHint(Color.TRANSPARENT);
		getListView().requestFocus(0);

		// context menu for the list item
		registerForContextMenu(getListView());
		getListView().setLongClickable(true);
		if(sendNotificationOn==true)
		{
			// The listener returns false, leaving the long press unconsumed.
			getListView().setOnLongClickListener(new View.OnLongClickListener(){
				@Override
				public boolean onLongClick(View view) {
					return false;
				}
			});
		}


	}

	/**
	 * Builds the six fixed rows whose positions the click and context-menu handlers rely on: 1 is
	 * the send switch, 3 generates a code, 4 opens code entry, and 0, 2 and 5 are section headers.
	 */
	public void loadItems()
    {
    	// Re-reads the stored flag so the Send Notification row shows the current state.
    	statePrefs = getSharedPreferences("Send Notification State", Context.MODE_PRIVATE);
		sendNotificationOn = statePrefs.getBoolean("SendNotificationON", false);
	   	
		items.add(new SectionItem("Notification"));

		items.add(new EntryItem("Send Notification", "Send notifications to other device(s)",
				sendNotificationOn));

		items.add(new SectionItem("Pair Device"));

		items.add(new EntryItem("Generate Code","Generate a new code to give to another device for pairing"));
		
		items.add(new EntryItem("Enter Code","Get a code from another device and enter here for pairing"));
		
		items.add(new SectionItem("Paired Device List"));
		
		// Paired-device rows come later from populateDeviceList, after these six fixed rows,
		// starting at position 6.
		deviceListTask=new PairListTask(SendNotificationActivity.this);
		deviceListTask.execute();		
    	
    	// Initialise and populate adapter
		itemAdapter = new SendNotificationAdapter(this, items);
		setListAdapter(itemAdapter);
    }
	
	/**
	 * Pulls the status text out of the reply string and shows a matching message with an OK
	 * button. For a reply like {"status":"paired"}, the substring from the first colon to the last
	 * quote is :"paired, and skipping the colon and opening quote leaves paired. A status other
	 * than the four known ones sets no message.
	 */
	public void showPairStatus(String result, String from){
		System.out.println(result);
		String statusInfo = result.substring(result.indexOf(":"), result.lastIndexOf('"'));
		System.out.println("StatusInfo:"+statusInfo);
		int colonIndex = statusInfo.indexOf(":");
		pairStatus = statusInfo.substring(colonIndex+2, statusInfo.length());
		System.out.println("pair status:"+pairStatus);

		AlertDialog.Builder builder = new AlertDialog.Builder(
				SendNotificationActivity.this);

		if (pairStatus.equalsIgnoreCase("already paired")) {
			builder.setMessage(R.string.msg_already_paired);
		} else if (pairStatus.equalsIgnoreCase("wrong random")) {
			builder.setMessage(R.string.msg_wrong_random);
		} else if (pairStatus.equalsIgnoreCase("error")) {
			builder.setMessage(R.string.msg_error);
		} else if (pairStatus.equalsIgnoreCase("paired")) {
			builder.setMessage("Device Paired.");
		}
		
		builder.setPositiveButton(getResources().getString(R.string.dialog_button_ok),
				new PairedClearListener(SendNotificationActivity.this));
		builder.show();
		builder.setCancelable(true);

	}
	
	
	/**
	 * Reads the DEVICELIST array, treating each key as a device name and its value as that
	 * device's token, and appends one row per device. Rows for names already in selectedDevices
	 * start ticked and add their token to selectedDeviceTokens, which is saved joined by commas
	 * after each addition. A missing array or a JSON error is printed and stops filling the lists
	 * at that point, so only devices read before it get rows.
	 */
	public void populateDeviceList(JSONObject result){
		
		deviceNames=new ArrayList();
		deviceTokens=new ArrayList();
		
		try {
			pairedListJson= result.getJSONArray("DEVICELIST");
			System.out.println("JSONArray:"+pairedListJson);
			
			// Only index 0 is read; any further objects in the array are ignored.
			JSONObject obj=pairedListJson.getJSONObject(0);
			System.out.println("JSONObject"+obj);
					
			Iterator i = obj.keys();
				
			while (i.hasNext()) {
					
				String key = (String) i.next();
				System.out.println(key+":"+obj.getString(key));
				deviceNames.add(key);
				deviceTokens.add(obj.getString(key));
				deviceTokenMap.put(key, obj.getString(key));
					
			}
				System.out.println("pairlistJsonArray size:"+pairedListJson.length());
				
				
		} catch (JSONException e) {
			e.printStackTrace();
		}catch(NullPointerException e){
			e.printStackTrace();
		}
		
		System.out.println("device list size"+deviceNames.size());
		System.out.println("reg id list size:"+deviceTokens.size());
		System.out.println("hashmap size"+deviceTokenMap.size());
		
		for(int j=0; j<deviceNames.size(); j++){
			
			if(SendNotificationActivity.selectedDevices.contains(deviceNames.get(j))){
				
				items.add(new EntryItem((String)deviceNames.get(j),
						"Paired", true));
				
				selectedDeviceTokens.add(deviceTokens.get(j));
				prefsEditor = sendNotificationPrefs.edit();
		        prefsEditor.putString("SelectedDeviceTokens", TextUtils.join(",", selectedDeviceTokens));
		        prefsEditor.commit();
				System.out.println("contains");
			}
			else{				
				items.add(new EntryItem((String)deviceNames.get(j),
						"Paired", false));
			}
		}
	}

	/**
	 * Requests a pairing code from the random endpoint with the stored registration id and device
	 * identifier, then shows it in a non-cancellable dialog. Any fetch exception is swallowed, so
	 * pairingCode keeps whatever it held before. A "FAILURE" reply, or a null code caught below,
	 * shows the failure message instead.
	 */
	public void generateCode(){

		try {

			AppState.pairingCode = RandomFetcher.fetchRandom("http://server.example:8080/MonitorBaby/rest/random", 
					AppState.registrationId, AppState.imei);
			
		} catch (Exception e) {
		}

		System.out.println("in generate code, Random code:"+ AppState.pairingCode);
		alertBuilder = new AlertDialog.Builder(this);
		alertBuilder.setTitle(R.string.msg_random_code_pairing);
		alertBuilder.setCancelable(false);

		try{
			if(!AppState.pairingCode.equalsIgnoreCase("FAILURE"))
			{	
				String msg = String.format(getResources().getString(R.string.msg_random_code),
						AppState.pairingCode);
				alertBuilder.setMessage(msg);
			}
			else {
				// setting message to display when the code could not be fetched
				alertBuilder.setMessage(getResources().getString(R.string.msg_failure));
			}
		}catch (Exception ex) {
			// setting message to display when no code is available
			alertBuilder.setMessage(getResources().getString(R.string.msg_failure));
		}

		alertBuilder.setPositiveButton(R.string.dialog_button_ok, new SendConfirmListener(this));
		alertBuilder.show();

	}

	/**
	 * Builds the code-entry dialog with four code fields, forces the soft keyboard open and starts
	 * with Done disabled. Separate text watchers and key listeners are attached to the fields. Any
	 * setup exception is printed, and the dialog is then not shown.
	 */
	public void showEnterCodeDialog() {
        try {
            // Create Dialog object and set view
            enterCodeDialog = new Dialog(this);

            Drawable d = new ColorDrawable(Color.BLACK);
            // An alpha of 130 out of 255 gives a partly transparent black backdrop.
            d.setAlpha(130);

            enterCodeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            enterCodeDialog.getWindow().setBackgroundDrawable(d);

            enterCodeDialog.setContentView(R.layout.entercode_alertdialog);
            codeDigit1 = (EditText) enterCodeDialog.findViewById(R.id.edttxt_alertkey1);
            codeDigit2 = (EditText) enterCodeDialog.findViewById(R.id.edttxt_alertkey2);
            codeDigit3 = (EditText) enterCodeDialog.findViewById(R.id.edttxt_alertkey3);
            codeDigit4 = (EditText) enterCodeDialog.findViewById(R.id.edttxt_alertkey4);
            cancelButton = (Button) enterCodeDialog
                    .findViewById(R.id.btn_alertcancle);
            doneButton = (Button) enterCodeDialog.findViewById(R.id.btn_alertdone);

            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            enterCodeDialog.setCancelable(false);
            // Done starts disabled; a watcher on the fourth field is attached below.
            doneButton.setEnabled(false);

            codeDigit1.addTextChangedListener(new FirstFieldWatcher(this));

            codeDigit2.addTextChangedListener(new SecondFieldWatcher(this));

            codeDigit3.addTextChangedListener(new ThirdFieldWatcher(this));

            codeDigit4.addTextChangedListener(new EnableSendWatcher(this));

            codeDigit4.setOnKeyListener(new FourthFieldKeyListener(this));

            codeDigit3.setOnKeyListener(new BackspaceFocusListener(this));

            cancelButton.setOnClickListener(new DismissKeyboardListener(this));

            doneButton.setOnClickListener(new EnteredKeyListener(this));

            enterCodeDialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

	/*
	 * Context Menu selection
	 */
	@Override
	public boolean onContextItemSelected(MenuItem item) {

		// Unpair acts on the row that onCreateContextMenu stored in selectedPosition: it keeps
		// that row in selectedItem and starts UnpairTask. If that fails, the exception is printed
		// and handling falls through to the superclass.
		switch (item.getItemId()) {

		case R.id.unpairDevice:

			try {
				selectedItem = (EntryItem) items.get(selectedPosition);

				System.out.println("Value at unpair:"+selectedItem.title);

				new UnpairTask(SendNotificationActivity.this).execute();

				return true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return super.onContextItemSelected(item);
	}

	/*
	 * View the context menu for the long press.
	 */
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
		selectedPosition = info.position;

		// The unpair menu is inflated only for device rows, position 6 and up, while sending is
		// on; otherwise the menu stays empty.
		if (sendNotificationOn && selectedPosition >= 6) {
			super.onCreateContextMenu(menu, v, menuInfo);
			MenuInflater inflater = getMenuInflater();
			inflater.inflate(R.menu.unpair_context, menu);
		}
	}
	
	/*
	 * list click event
	 */
	@Override	

	protected void onListItemClick(ListView l, View v, int position, long id)
	{

		// Section headers are ignored; for entry rows the position picks the action, matching the
		// fixed order set in loadItems.
		if (!((ListItem) items.get(position)).isSection()) 
		{

			selectedItem = (EntryItem) items.get(position);

			System.out.println("click"+position);

			switch (position) 
			{
			case 1:
				break;
			case 3:

				generateCode();
				break;

			case 4:

				showEnterCodeDialog();				

				break;

			// Every other entry row is a paired device at position 6 or later.
			default:

				// The flag is re-read from preferences, so ticking follows the saved switch state
				// rather than the value read at startup.
				statePrefs = getSharedPreferences("Send Notification State", Context.MODE_PRIVATE);
				sendNotificationOn = statePrefs.getBoolean("SendNotificationON", false);
				System.out.println("onclick:"+sendNotificationOn);

				if (sendNotificationOn) 
				{    
					checkBox = (CheckBox) v.findViewById(R.id.chckbx_dev);
					
					// Unticking removes the name and, through deviceTokenMap, its token, but only
					// when the name is in the selection.
					if(selectedItem.checked){
						checkBox.setChecked(false);
						selectedItem.setChecked(false);
						selectedItem.isChecked();
						
						if(selectedDevices.contains(selectedItem.title)){
						
						selectedDevices.remove(selectedItem.title);
						selectedDeviceTokens.remove(deviceTokenMap.get(selectedItem.title));
						System.out.println("selecteddevice size after selection:"+selectedDevices.size());
													
						prefsEditor = sendNotificationPrefs.edit();
						// clear() wipes the whole "Send Notification" file first, so only the two
						// rewritten keys remain.
						prefsEditor.clear();
				        prefsEditor.putString("SelectedDeviceTokens", TextUtils.join(",", selectedDeviceTokens));
						prefsEditor.putString("SelectedPairedDevices", TextUtils.join(",", selectedDevices));
						prefsEditor.commit();
						}
						
					}else{					
						// Ticking appends name and token: ticking B with A already chosen saves
						// "A,B" and the matching tokens in the same order.
						checkBox.setChecked(true);
						selectedItem.setChecked(true);

						selectedDevices.add(selectedItem.title);
						selectedDeviceTokens.add(deviceTokenMap.get(selectedItem.title));
						System.out.println("selecteddevice size after selection:"+selectedDevices.size());							
						
						sendNotificationPrefs = getSharedPreferences("Send Notification", Context.MODE_PRIVATE);
				        prefsEditor = sendNotificationPrefs.edit();	
		            
						for (int i = 0; i < selectedDevices.size(); i++) {
							System.out.println("in else:"+selectedDevices.get(i));
						}
						prefsEditor.clear();
		                prefsEditor.putString("SelectedDeviceTokens", TextUtils.join(",", selectedDeviceTokens));
						prefsEditor.putString("SelectedPairedDevices", TextUtils.join(",", selectedDevices));
						prefsEditor.commit();
					}
				}

				break;
			}

		}
		super.onListItemClick(l, v, position, id);

	}

	
	/**
	 * Pairs startSession here with endSession in onStop.
	 */
	@Override
	public void onStart() {
		super.onStart();

		// Start the session count
		AnalyticsHelper.startSession(SendNotificationActivity.this,
				"YOUR_ANALYTICS_APP_ID");
	}

	@Override
	public void onStop() {
		super.onStop();

		// End the session count
		AnalyticsHelper.endSession(SendNotificationActivity.this);
	}
}
