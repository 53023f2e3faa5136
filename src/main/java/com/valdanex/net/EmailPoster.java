/*
 * Posts an e-mail request as JSON to a server and returns the reply body; the request carries the
 * device name, token, address, subject and body. All arguments and the last reply live in static
 * fields that each call overwrites. The request is built by hand and sent as a fixed-length POST.
 * The reply is read line by line before the status is checked.
 */
package com.valdanex.net;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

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
	  * Returns the body the server answered to this call, or null if this call failed.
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
			 .append(JSONObject.quote(deviceName))
			 .append(',')
			 
			 .append('"')
			 .append("DEVICETOKEN")
			 .append('"')
			 .append(':')
			 .append(JSONObject.quote(deviceToken))
			 .append(',')
			 
			 .append('"')
			 .append("EMAILID")
			 .append('"')
			 .append(':')
			 .append(JSONObject.quote(emailId))
			 .append(',')
			 
			 .append('"')
			 .append("SUBJECT")
			 .append('"')
			 .append(':')
			 .append(JSONObject.quote(subject))
			 .append(',')
			 
			 .append('"')
			 .append("BODY")
			 .append('"')
			 .append(':')
			 .append(JSONObject.quote(body))
			 
			 .append('}')
			 
			 .toString();
			
			 System.out.println(groupJson);
			
			// The bytes come from the platform default charset. setFixedLengthStreamingMode gets
			// their count, not the string's length, and a non-ASCII subject gives more bytes than
			// characters.
			byte[] postDataBytes = groupJson.getBytes();
			
					
			 
			 try 
			 {
				 	connectionUrl = new URL( serverUrl );
					urlConnection = (HttpURLConnection)connectionUrl.openConnection();
					urlConnection.setDoOutput( true );
					urlConnection.setUseCaches( false );
					// This must be set before getOutputStream connects. Writing more or fewer
					// bytes than this count makes the write or the request fail.
					urlConnection.setFixedLengthStreamingMode(postDataBytes.length);
					urlConnection.setRequestMethod("POST");
					urlConnection.setRequestProperty("Content-Type", "application/Json");
					
					OutputStream out = urlConnection.getOutputStream();
					out.write(postDataBytes);
					out.close();
					
					int responseCode = urlConnection.getResponseCode();
					System.out.println("response code:" + responseCode);
					
					// readLine drops line breaks, so a two-line reply "ok" and "sent" is returned
					// as "oksent". An error status of 400 or above makes getInputStream throw,
					// which lands in the catch.
					BufferedReader reader = new BufferedReader( new InputStreamReader( urlConnection.getInputStream()));
					String line;
					StringBuilder builder = new StringBuilder();
					while( ( line = reader.readLine() ) != null ){
						builder.append( line );
					}
					reader.close();
					
					responseBody = builder.toString();
					
					System.out.println("Polling Status::"+responseBody);
					
					// The status is checked only after the body is stored. For a 201 reply the
					// body is first kept and then cleared in the catch.
					if( responseCode != HttpURLConnection.HTTP_OK ){
						throw new IOException( "Post failed with error code " + responseCode );
					}
				}
				catch( IOException ex )
				{
					// Failures are only printed; the caller gets null, not an earlier call's body.
					ex.printStackTrace();
					responseBody = null;
				}
				finally 
				{
					if( urlConnection != null ) 
				urlConnection.disconnect();
				}
				return responseBody;
		    }
}
