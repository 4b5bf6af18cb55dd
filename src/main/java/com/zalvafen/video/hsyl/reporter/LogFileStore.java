/*
 * Reads, writes and deletes files in the app's private internal storage through a lazily created
 * shared instance. readFile returns the whole content with the lines joined without separators. It
 * returns an empty string when the context is null, the file is missing or reading fails.
 * writeFile replaces the file's content with the string's bytes in the platform default charset.
 * Failures are logged or printed rather than thrown, so callers only ever see an empty result or a
 * silent no-op.
 */
package com.zalvafen.video.hsyl.reporter;

import android.content.Context;

import com.zalvafen.video.hsyl.log.Logger;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class LogFileStore {

	private static final String tag = LogFileStore.class.getSimpleName();
	
	/**
	 * Created on the first getInstance call and then kept for the life of the process.
	 */
	private static LogFileStore instance =null;
	public static LogFileStore getInstance()
	{
		if (instance == null)
		{
			instance = new LogFileStore();
		}
		return instance;
	}
	
	public String readFile(String fileName,Context mContext) {
		String res = "";
		FileInputStream fin = null;
		StringBuffer sb = new StringBuffer();
		try {

			if (mContext != null)
			{
				fin = mContext.openFileInput(fileName);
				InputStreamReader reader = new InputStreamReader(fin);
				BufferedReader bufferedReader = new BufferedReader(reader);
				String line = "";
				while ((line = bufferedReader.readLine()) != null) {

					sb.append( line);
				}

				res = sb.toString();
			}
		} catch (FileNotFoundException e) {
			Logger.debug(tag, "no found file+"+fileName);
		} catch (IOException e1) {
			e1.printStackTrace();
		}finally
		{
			// The stream is closed in finally, so it is released whether reading succeeded or
			// failed.
			if (fin != null)
			{
				try {
					fin.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return res;

	}

	public void  deleteFile(Context context,String fileName)
	{
		context.deleteFile(fileName);
	}
	public void writeFile(Context context, String fileName, String writestr) {
		FileOutputStream fout = null;
		try {
			// MODE_PRIVATE without append truncates any existing file, so each write replaces the
			// previous content.
			fout = context.openFileOutput(fileName,
					Context.MODE_PRIVATE);
			byte[] bytes = writestr.getBytes();
			fout.write(bytes);
			Logger.debug("Reporter", "write success"+fileName);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (fout != null) {
				try {
					fout.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
