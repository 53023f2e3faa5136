/*
 * Posts a device token and IMEI as JSON with an empty RANDOM field and returns the reply text. The
 * reply is also written to the Android log as it is read. The reply read so far is kept even when
 * the status check after reading fails.
 */
package com.valdanex.net;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Requests a random value from the server. The fields are static; the response is cleared at the
 * start of each call.
 */
public class RandomFetcher {
	static String serverUrl;
	static String randomResponse;
	static URL connectionUrl;
	static String deviceToken;
	static String deviceImei;
	static String requestBody;

	 public static String fetchRandom(String Httpurl, String DeviceToken, String DeviceImei){ 
			serverUrl = Httpurl;
			deviceToken = DeviceToken;
			deviceImei = DeviceImei;
			randomResponse = null;
			
			HttpURLConnection urlConnection = null;
			
			// RANDOM is always sent as an empty string. Token "t1" and IMEI "35" give
			// {"RANDOM":"","DEVICETOKEN":"t1","DEVICEIMEI":"35"}.
			String groupJson = new StringBuilder()
		 	 
		 	 .append("{")
			 .append('"')
			 .append("RANDOM")
			 .append('"')
			 .append(':')
			 .append('"')
			 .append('"')
			 .append(",")
			 .append('"')
			 .append("DEVICETOKEN")
			 .append('"')
			 .append(':')
			 .append('"')
			 .append(deviceToken)
			 .append('"')
			 .append(",")
			 .append('"')
			 .append("DEVICEIMEI")
			 .append('"')
			 .append(':')
			 .append('"')
			 .append(deviceImei)
			 .append('"')
			 .append("}")
			 
			 .toString();
			 
			 // The exact text sent is also kept in a static field, where it stays after the call
			 // returns.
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
					
					// The status is fetched before the body. For 400 or above, getInputStream
					// below throws and the stored reply stays null.
					int responseCode = urlConnection.getResponseCode();					
					
					BufferedReader reader = new BufferedReader( new InputStreamReader( urlConnection.getInputStream()));
					String line;
					StringBuilder builder = new StringBuilder();

					while( ( line = reader.readLine() ) != null ){
						builder.append( line );
						
						 // Updated on every line, so after the loop it holds the whole body joined
						 // without separators. An empty body leaves it null.
						 randomResponse = builder.toString();
						 
						 Log.i("Random Response",randomResponse);
					}
					reader.close();
					
					// When this throws for a 2xx status other than 200, the body read above is
					// still returned. Neither catch block clears it.
					if( responseCode != HttpURLConnection.HTTP_OK ){
						throw new IOException( "Post failed with error code " + responseCode );
					}
				}
				catch( MalformedURLException ex ) 
				{
					ex.printStackTrace();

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
				// null when this call fails before a body is read.
				return randomResponse;
		    }

}
