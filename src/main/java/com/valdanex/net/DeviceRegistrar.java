/*
 * Sends a device's name, token and IMEI to a server as one JSON POST and returns the reply text.
 * The class keeps each argument, the URL and the last reply in static fields. Every instance and
 * every call share those fields, so a later call overwrites what an earlier one stored.
 */
package com.valdanex.net;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DeviceRegistrar {
	static String serverUrl;
	static String deviceName;
	static String deviceToken;
	static String deviceImei;
	static URL connectionUrl;
	static String registrationStatus;
	
/**
 * This is an instance method, yet it writes only static state. It returns the reply text, or null
 * if this call fails.
 */
public String register(String Httpurl, String Devicename, String DeviceToken, String Deviceimei){		
	serverUrl = Httpurl;
	deviceName = Devicename;
	deviceToken = DeviceToken;
	deviceImei = Deviceimei;
	
	HttpURLConnection urlConnection = null;
	
	// Values go between quotes without escaping. For name "Tab", token "t1" and IMEI "35" the text
	// is {"DEVICENAME":"Tab","DEVICETOKEN":"t1","DEVICEIMEI":"35"}. A null argument becomes the
	// letters null inside quotes.
	String groupJsonData = new StringBuilder()
	.append("{")
	
	 .append('"')
	 .append("DEVICENAME")
	 .append('"')
	 .append(':')
	 .append('"')
	 .append(deviceName)
	 .append('"')
	 .append(',')
	 
	 .append('"')
	 .append("DEVICETOKEN")
	 .append('"')
	 .append(':')
	 .append('"')
	 .append(deviceToken)
	 .append('"')
	 .append(',')
	 
	 .append('"')
	 .append("DEVICEIMEI")
	 .append('"')
	 .append(':')
	 .append('"')
	 .append(deviceImei)
	 .append('"')
	 
	 .append('}')
	 
	 .toString();
	
	System.out.println("Register Request:"+groupJsonData);
	
	// Encoded with the platform default charset. The fixed length set below is this array's
	// length, so exactly these bytes must be written.
	byte[] postDataBytes = groupJsonData.getBytes();
	 try 
	 {
		connectionUrl = new URL( serverUrl );
		urlConnection = (HttpURLConnection)connectionUrl.openConnection();
		urlConnection.setDoOutput( true );
		urlConnection.setUseCaches( false );
		urlConnection.setFixedLengthStreamingMode(postDataBytes.length);
		urlConnection.setRequestMethod("POST");
		urlConnection.setRequestProperty("Content-Type", "application/Json");
		
		OutputStream out = urlConnection.getOutputStream();
		out.write(postDataBytes);
		out.close();
		int responseCode = urlConnection.getResponseCode();

		System.out.println("response code:" + responseCode);

		// For a status of 400 or above, getInputStream throws and the catch below takes over. A
		// 2xx status other than 200 reads the body here and then fails at the check below.
		BufferedReader reader = new BufferedReader( new InputStreamReader( urlConnection.getInputStream()));
		String line;
		StringBuilder builder = new StringBuilder();
		while( ( line = reader.readLine() ) != null ){
			builder.append( line );
		}
		reader.close();
		
		registrationStatus = builder.toString();
		
		System.out.println("Registration Status::"+registrationStatus);
		
		if( responseCode != HttpURLConnection.HTTP_OK ){
			throw new IOException( "Post failed with error code " + responseCode );
		}
	}
	catch( IOException ex )
	{
		ex.printStackTrace();
		registrationStatus = null;
	}
	finally 
	{
		if( urlConnection != null ) urlConnection.disconnect();
	}
	return registrationStatus;
  }
}
