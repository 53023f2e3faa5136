/*
 * Posts a message from one device to its parent devices and reports nothing back to the caller.
 * The arguments are stored in static fields, a JSON body is built and a fixed-length POST is sent.
 * Success means the server answers 204 No Content. Any other status, or an I/O error, is only
 * printed.
 */
package com.valdanex.net;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ParentMessenger {
	static String serverUrl;
	static String deviceToken;
	static String parentDeviceTokens;
	static String message;
	static URL connectionUrl;

	 public static void sendParentMessage(String Httpurl, String DeviceToken, String ParentDeviceToken, String Message){
			serverUrl = Httpurl;
			deviceToken = DeviceToken;
			parentDeviceTokens = ParentDeviceToken;
			message = Message;
			
			HttpURLConnection urlConnection = null;
			// The parent tokens go in with no quotes around them, so the caller must pass text
			// that is already a JSON value. With ["p1","p2"] the body reads
			// {"DEVICETOKEN":"d1","PARENTDEVICETOKENS":["p1","p2"],"MESSAGE":"hi"}.
			String groupJsonData = new StringBuilder()
				.append("{")
				
				 .append('"')
				 .append("DEVICETOKEN")
				 .append('"')
				 .append(':')
				 .append('"')
				 .append(deviceToken)
				 .append('"')
				 .append(',')
				 
				 .append('"')
				 .append("PARENTDEVICETOKENS")
				 .append('"')
				 .append(':')
				 .append(parentDeviceTokens)
				 .append(',')
				 
				 .append('"')
				 .append("MESSAGE")
				 .append('"')
				 .append(':')
				 .append('"')
				 .append(message)
				 .append('"')
				 
				 .append('}')
				 
				 .toString();
			
			System.out.println(groupJsonData);
			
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

					// The reply is read fully but never used. A 204 reply has no body, so the loop
					// ends at once.
					BufferedReader reader = new BufferedReader( new InputStreamReader( urlConnection.getInputStream()));
					String line;
					StringBuilder builder = new StringBuilder();
					while( ( line = reader.readLine() ) != null ){
						builder.append( line );
					}
					reader.close();
				
					// Only 204 is accepted, so a 200 reply counts as a failure here and its stack
					// trace is printed.
					if( responseCode != HttpURLConnection.HTTP_NO_CONTENT ){
						throw new IOException( "Post failed with error code " + responseCode );
					}
				}
				catch( IOException ex )
				{
					ex.printStackTrace();
				}
				finally 
				{
					if( urlConnection != null ) 
				urlConnection.disconnect();
				}
				return;
		    }
}
