/*
 * Posts a device token and IMEI as JSON and parses the server's reply into a JSONObject. The raw
 * reply, the parsed object and the arguments are kept in static fields that each call overwrites.
 * The steps run in a fixed order: write the body, read the status, read the whole reply, check for
 * 200, then parse. The connection stays open until after parsing.
 */
package com.valdanex.net;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class PairListFetcher {
	static String serverUrl;
	static String responseBody;
	static URL connectionUrl;
	static String deviceToken;
	static String deviceImei;
	static JSONObject pairList;

	 /**
	  * Returns the parsed reply, or null when the request or the parse fails.
	  */
	 public static JSONObject fetchPairList(String Httpurl, String DeviceToken, String DeviceImei){ 
			serverUrl = Httpurl;
			deviceToken = DeviceToken;
			deviceImei = DeviceImei;

			HttpURLConnection urlConnection = null;
			
			// Neither value is escaped. Token "t1" and IMEI "35" give
			// {"DEVICETOKEN":"t1","DEVICEIMEI":"35"}.
			String groupJson = new StringBuilder()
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
					 .append("DEVICEIMEI")
					 .append('"')
					 .append(':')
					 .append('"')
					 .append(deviceImei)
					 .append('"')
					 .append("}")
					 .toString();
			
			System.out.println(groupJson);
			
			byte[] postDataBytes = groupJson.getBytes();
					
			 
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
					
					// A status of 400 or above makes this throw. A failed request therefore goes
					// straight to the catch and the body is never read.
					BufferedReader reader = new BufferedReader( new InputStreamReader( urlConnection.getInputStream()));
					String line;
					StringBuilder builder = new StringBuilder();
					while( ( line = reader.readLine() ) != null ){
						builder.append( line );
					}
					reader.close();
					
					responseBody = builder.toString();
					
					System.out.println("PairList Status::"+responseBody);
					
					// A 2xx status other than 200 still throws here after the body is stored. That
					// clears the body and so makes the parsed result null too.
					if( responseCode != HttpURLConnection.HTTP_OK ){
						throw new IOException( "Post failed with error code " + responseCode );
					}
				}
				catch( IOException ex )
				{
					ex.printStackTrace();
					responseBody = null;
				}
				
				// This runs even after a failed request, whose body is null. Any parse error,
				// including one from a null body, leaves null as the result.
				try {
					pairList = new JSONObject(responseBody);
				} catch (Exception ex) {
					pairList = null;
				} finally 
				{
					// Disconnecting here, after the parse, gives one cleanup point for both the
					// success and failure paths.
					if( urlConnection != null ) 
					urlConnection.disconnect();
				}
				return pairList;
		    }
	 
	

}
