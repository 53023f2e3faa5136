/*
 * Sends a pairing request as JSON, carrying a random value, device token and IMEI, and returns the
 * server's reply text. Only the URL, the connection URL and the last reply are kept in static
 * fields. The token and IMEI go straight from the arguments into the request. The reply keeps its
 * line breaks.
 */
package com.valdanex.net;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class PairRequester {
	static String serverUrl;
	static URL connectionUrl;
	static String pairingResponse;
	
	 /**
	  * Returns the server's response to this call, or null if this call failed.
	  */
	 public static String requestPairing(String Httpurl, String RandomValue, String DeviceToken, String DeviceImei){ 		 	
			serverUrl = Httpurl;
			HttpURLConnection urlConnection = null;

			// A null RandomValue is appended and sent as "null". No value is escaped, so a
			// quote inside any value changes the JSON.
			String groupJson = new StringBuilder()
		 	 .append("{")
		 	 .append('"')
			 .append("RANDOM")
			 .append('"')
			 .append(':')
			 .append('"')
			 .append(RandomValue)
			 .append('"')
			 .append(',')
			 .append('"')
			 .append("DEVICETOKEN")
			 .append('"')
			 .append(':')
			 .append('"')
			 .append(DeviceToken)
			 .append('"')
			 .append(',')
			 .append('"')
			 .append("DEVICEIMEI")
			 .append('"')
			 .append(':')
			 .append('"')
			 .append(DeviceImei)
			 .append('"')
			 .append("}")
			 .toString();
			 
			 System.out.println("Pair Request:"+groupJson);
			
			// The fixed-length mode set below takes this array's length. The count then matches
			// the bytes written even when a value holds non-ASCII characters.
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
					
					BufferedReader reader = new BufferedReader( new InputStreamReader( urlConnection.getInputStream()));
					String line;
					StringBuilder builder = new StringBuilder();
					while( ( line = reader.readLine() ) != null ){
						// Each line gets a trailing newline, so a one-line reply "paired" comes
						// back as "paired\n". Callers that compare the text may need to trim it.
						builder.append( line+"\n" );
					}
					reader.close();
					
					pairingResponse = builder.toString();
					
					System.out.println("Pairing Status::"+pairingResponse);
					
					// The body is read before this check, so a 2xx reply other than 200 is read
					// and then dropped in the catch. A status of 400 or above throws earlier, at
					// getInputStream.
					if( responseCode != HttpURLConnection.HTTP_OK ){
						throw new IOException( "Post failed with error code " + responseCode );
					}
				}
				catch( IOException ex )
				{
					ex.printStackTrace();
					pairingResponse = null;
				}
				finally 
				{
					if( urlConnection != null ) 
				urlConnection.disconnect();
				}
				return pairingResponse;
		    }
}
