/*
 * Sends one blocking HTTP POST to the given address with both tokens in a JSON object. It then
 * reads the whole reply and disconnects on every path. The calling thread waits until the server
 * answers or the connection fails.
 */
package com.valdanex.net;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Asks the server to remove the pairing between this device and a paired device.
 */
public class UnpairRequest {

	 /**
	  * Returns the server's answer without line breaks, such as "SUCCESS", or "" when the call
	  * fails; never null.
	  */
	 public static String unpair(String Httpurl, String DeviceToken, String PairedDeviceToken){
			HttpURLConnection urlConnection = null;
			String unpairResponse = "";

			// {"DEVICETOKEN":"...","PAIREDDEVICETOKEN":"..."}. Values are not escaped.
			String groupJson = new StringBuilder()
			 .append("{")
			 .append('"')
			 .append("DEVICETOKEN")
			 .append('"')
			 .append(':')
			 .append('"')
			 .append(DeviceToken)
			 .append('"')
			 .append(',')
			 .append('"')
			 .append("PAIREDDEVICETOKEN")
			 .append('"')
			 .append(':')
			 .append('"')
			 .append(PairedDeviceToken)
			 .append('"')
			 .append("}")
			 .toString();

			 System.out.println("Unpair Request:"+groupJson);

			 byte[] postDataBytes = groupJson.getBytes();

			 try
			 {
					urlConnection = (HttpURLConnection)new URL( Httpurl ).openConnection();
					urlConnection.setDoOutput( true );
					urlConnection.setUseCaches( false );
					// The Content-Length is fixed to postDataBytes.length, so exactly that array
					// must be written below or the request fails.
					urlConnection.setFixedLengthStreamingMode(postDataBytes.length);
					urlConnection.setRequestMethod("POST");
					urlConnection.setRequestProperty("Content-Type", "application/Json");

					OutputStream out = urlConnection.getOutputStream();
					out.write(postDataBytes);
					out.close();

					// Reading the input stream sends the request and waits for the reply. An HTTP
					// error status throws IOException here, so an error body is never returned.
					BufferedReader reader = new BufferedReader( new InputStreamReader( urlConnection.getInputStream()));
					String line;
					StringBuilder builder = new StringBuilder();
					while( ( line = reader.readLine() ) != null ){
						builder.append( line );
					}
					reader.close();

					unpairResponse = builder.toString();
					System.out.println("Unpair Status::"+unpairResponse);
				}
				catch( IOException ex )
				{
					// On failure unpairResponse keeps its starting value "", the same result as an
					// empty reply.
					ex.printStackTrace();
				}
				finally
				{
					// urlConnection is still null when new URL or openConnection throws, hence the
					// check.
					if( urlConnection != null )
				urlConnection.disconnect();
				}
				return unpairResponse;
		    }
}
