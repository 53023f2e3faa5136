package com.valdanex.net;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends one email request as a JSON POST. All state is held in static fields, so every call
 * overwrites the values left by the previous call.
 */
public class EmailPoster {  
	static String serverUrl;
	static String deviceName;
	static String deviceToken;
	static String emailId;
	static String subject;
	static String body;
	static URL connectionUrl;
	static String responseBody;
	
	
	 /**
	  * Returns the body stored by the latest successful read. If this call fails before that, it
	  * returns the body from an earlier call, or null if there never was one.
	  */
	 public static String sendEmail(String Httpurl, String Devicename, String DeviceToken, String EmailId, String Subject, String Body){ 
			serverUrl = Httpurl;
			deviceName = Devicename;
			deviceToken = DeviceToken;
			emailId = EmailId;
			subject = Subject;
			body = Body;
			
			HttpURLConnection urlConnection = null;
			
			//JSON Creation
			
			String groupJson = new StringBuilder()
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
			 .append("EMAILID")
			 .append('"')
			 .append(':')
			 .append('"')
			 .append(emailId)
			 .append('"')
			 .append(',')
			 
			 .append('"')
			 .append("SUBJECT")
			 .append('"')
			 .append(':')
			 .append('"')
			 .append(subject)
			 .append('"')
			 .append(',')
			 
			 .append('"')
			 .append("BODY")
			 .append('"')
			 .append(':')
			 .append('"')
			 .append(body)
			 .append('"')
			 
			 .append('}')
			 
			 .toString();
			
			 System.out.println(groupJson);
			
			byte[] postDataBytes = groupJson.getBytes();
			
					
			 
			 try 
			 {
				 	connectionUrl = new URL( serverUrl );
					urlConnection = (HttpURLConnection)connectionUrl.openConnection();
					urlConnection.setDoOutput( true );
					urlConnection.setUseCaches( false );
					// This must equal the number of bytes written below. getBytes counts encoded
					// bytes, not chars, so "é" adds two.
					urlConnection.setFixedLengthStreamingMode(postDataBytes.length);
					urlConnection.setRequestMethod("POST");
					urlConnection.setRequestProperty("Content-Type", "application/Json");
					
					OutputStream out = urlConnection.getOutputStream();
					out.write(postDataBytes);
					out.close();
					
					int responseCode = urlConnection.getResponseCode();
					System.out.println("response code:" + responseCode);
					
					// For status 400 and above, getInputStream throws, so those codes reach the
					// catch before the status check below.
					BufferedReader reader = new BufferedReader( new InputStreamReader( urlConnection.getInputStream()));
					String line;
					StringBuilder builder = new StringBuilder();
					while( ( line = reader.readLine() ) != null ){
						builder.append( line );
					}
					reader.close();
					
					responseBody = builder.toString();
					
					System.out.println("Polling Status::"+responseBody);
					
					if( responseCode != HttpURLConnection.HTTP_OK ){
						throw new IOException( "Post failed with error code " + responseCode );
					}
				}
				catch( IOException ex )
				{
					// Failures are only printed, and the caller never sees an exception.
					ex.printStackTrace();
				}
				finally 
				{
					if( urlConnection != null ) 
				urlConnection.disconnect();
				}
				return responseBody;
		    }
}
