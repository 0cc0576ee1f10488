/*
 * Downloads one audio file in the background from the URL given as the first task parameter, saves
 * it to the app's private storage under a fixed name, and returns a numeric result code.
 * doInBackground does the network and file work off the UI thread, and onPostExecute then hands
 * the code to AdController.audioAdRetrieved.
 */
package com.zennenex;

import android.content.Context;
import android.os.AsyncTask;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class AdAudioTask extends AsyncTask<String, Integer, Integer>
{
/**
 * Result codes that doInBackground returns and onPostExecute passes to the controller.
 */
final private int resultSuccess = 0;	
final private int resultMalformedUrl = 2;
final private int resultIoError = 3;
final private int resultNotFound = 4;

final private String fileName = "audioads.mp3";

private AdController adController = null;
private Context context = null;

public AdAudioTask(AdController adController, Context context)
		{
		super();
		this.adController = adController;
		this.context = context;
		}

@Override
protected void onPreExecute()
	{
	}
	
@Override
	protected Integer doInBackground(String... params) 
	{
	int result = resultSuccess;
	
	InputStream input = null;
	// for writing to local file
    FileOutputStream output = null;
    
	HttpURLConnection connection = null;
	try
		{
		// An empty parameter array throws here, and the generic catch turns that into
		// resultIoError.
		URL url = new URL(params[0]);
		connection = (HttpURLConnection)url.openConnection();
		connection.setRequestMethod(AdDefines.I(""));

		// Defines the connection timeout (in milliseconds)
		connection.setConnectTimeout(5000);
		connection.connect();
		switch(connection.getResponseCode())
			{
			case HttpURLConnection.HTTP_OK:
			// prepare stream to save file
			input = connection.getInputStream();
			// MODE_PRIVATE replaces any earlier file of this name, so only the latest download is
			// kept.
			output = context.openFileOutput(fileName, Context.MODE_PRIVATE);
			
			byte data[] = new byte[128];
			int count;
			// Copies in 128-byte chunks until read returns -1 at end of stream; a 300-byte body is
			// written as 128, 128 and 44 bytes.
			while((count = input.read(data)) > 0)
				{
				output.write(data, 0, count);
				}
			// input stream saved to output stream
			try 
				{
				input.close();
				}
			catch (IOException exception)
				{
				// a failed close of the download stream is ignored
				}
			finally
				{
				output.flush();
				output.close();
				}
			break;
			// A 404 gives resultNotFound (4); any other status leaves result at resultSuccess (0).
			case HttpURLConnection.HTTP_NOT_FOUND:
			result = resultNotFound;
			}			
		}
	catch (MalformedURLException exception) 
		{
		result = resultMalformedUrl;
		}
	catch (IOException exception) 
		{
		result = resultIoError;
		}
	catch (Exception exception) 
		{
        result = resultIoError;
		}
	finally
		{
		// closes what a failed read left open; a second close of a closed stream does nothing
		try
			{
			if(output != null)
				output.close();
			if(input != null)
				input.close();
			}
		catch (IOException exception)
			{
			}
		if(connection != null)
			connection.disconnect();
		}

	return result;
	}

@Override
protected void onPostExecute(Integer result)
	{
    // Runs on the UI thread after doInBackground finishes, so the controller receives the code
    // there.
    adController.audioAdRetrieved(result);
	}

@Override
protected void onProgressUpdate(Integer... progress)
	{
	
	}

 @Override
 protected void onCancelled() 
 	{
 	// After cancellation AsyncTask skips onPostExecute, so the controller gets no result code.
 	AdLog.d("LBAdController", AdDefines.I(""));
 	super.onCancelled();
 	}
 
}
