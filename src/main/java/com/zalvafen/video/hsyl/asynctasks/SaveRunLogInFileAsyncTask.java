/*
 * Writes a crash log to app-private storage on a background thread, then ends the whole process
 * with System.exit(0) whether or not the write worked.
 */
package com.zalvafen.video.hsyl.asynctasks;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import com.zalvafen.video.hsyl.log.Logger;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class SaveRunLogInFileAsyncTask extends AsyncTask<Bundle, Integer, Bundle>
{
	private Context context;
	
	public SaveRunLogInFileAsyncTask(Context context)
	{
		this.context = context;
	}
	
	@Override
	protected Bundle doInBackground(Bundle... params)
	{
		Bundle bundle = params[0];
		if (bundle != null)
		{
			// Both keys are expected in the Bundle; a null name or null content throws inside the
			// try, where the exception is only printed.
			String fileName = bundle.getString("exception_filename");
			String content = bundle.getString("exception_log");
			Logger.debug("Aysen", " ---> savelog");
			FileOutputStream os = null;
			try
			{
				// MODE_PRIVATE replaces any earlier file with the same name.
				os = context.openFileOutput(fileName, Context.MODE_PRIVATE);
				os.write(content.getBytes());
				Logger.debug("Reporter", "write success" + fileName);
				os.close();
			} catch (FileNotFoundException e)
			{
				e.printStackTrace();
			} catch (IOException e)
			{
				e.printStackTrace();
			} catch (Exception e)
			{
				e.printStackTrace();
			} finally
			{
				if (os != null)
				{
					try
					{
						os.close();
					} catch (IOException e)
					{
						e.printStackTrace();
					}
				}
			}
		}
		// 无论是否写入日志，最后都结束进程
		System.exit(0);
		return null;
	}
}
