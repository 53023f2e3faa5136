/*
 * Tells the server that time is up for a given random value and device token, through one JSON
 * POST, and returns nothing. The arguments, the request text and the last reply are stored in
 * static fields. Success means a 204 No Content reply; other statuses and I/O errors are only
 * printed.
 */
package com.valdanex.net;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class TimeUpNotifier {
	static String serverUrl;
	static String timeUpResponse;
	static URL connectionUrl;
	static String deviceToken;
	static String randomValue;
	static String requestBody;

	 public static void notifyTimeUp(String Httpurl, String RandomValue, String DeviceToken){ 
			serverUrl = Httpurl;
			randomValue = RandomValue;
			deviceToken = DeviceToken;
			
			HttpURLConnection urlConnection = null;
			
			// Values are not escaped. Random "r9" and token "t1" give
			// {"RANDOM":"r9","DEVICETOKEN":"t1"}.
			String groupJson = new StringBuilder()
		 	 
		 	 .append("{")
			 .append('"')
			 .append("RANDOM")
			 .append('"')
			 .append(':')
			 .append('"')
			 .append(randomValue)
			 .append('"')
			 .append(',')
			 .append('"')
			 .append("DEVICETOKEN")
			 .append('"')
			 .append(':')
			 .append('"')
			 .append(deviceToken)
			 .append('"')
			 .append("}")
			 
			 .toString();
			 
			 requestBody = groupJson;
			 System.out.println(requestBody);
			
			 byte[] postDataBytes = requestBody.getBytes();
			 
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
					
					BufferedReader reader = new BufferedReader( new InputStreamReader( urlConnection.getInputStream()));
					String line;
					StringBuilder builder = new StringBuilder();
					while( ( line = reader.readLine() ) != null ){
						// Each line is kept with a trailing newline. A 204 reply has no body, so
						// the text stays empty.
						builder.append( line+"\n" );
					}
					reader.close();
					
					// This field is not reset on a failed call, so it keeps the previous call's
					// reply.
					timeUpResponse = builder.toString();
					
					System.out.println("TimeUp Status:: Success"+timeUpResponse);
					
					// Only 204 passes. A 200 with a body is stored above and then printed as a
					// failure.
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
