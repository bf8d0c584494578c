/*
 * Keeps one Serializable object in memory and mirrors it to a private app file using Java
 * serialization. The constructor reads the file once, and setObject replaces the cached object and
 * rewrites the whole file. Read and write errors are swallowed, so a missing or unreadable file
 * yields a null object.
 */
package com.solvorio.beautyathome.common;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class FileManager<T extends Serializable> {

	/**
	 * Shared by every getInstance call; the first call's context and file name are kept, and
	 * arguments passed on later calls are ignored.
	 */
	private static FileManager sInstance;
	private String mFileName;
	private T mObject;

	private Context mContext;

	public static FileManager getInstance(Context context, String fileName) {
		if (sInstance == null) {
			sInstance = new FileManager(context, fileName);
		}
		return sInstance;

	}

	protected FileManager(Context context, String fileName) {
		mContext = context;
		mFileName = fileName;
		mObject = loadObject(context);
	}

	public T getObject() {
		return mObject;
	}

	public void setObject(T obj) {
		mObject = obj;
		saveObject(mContext, mObject);
	}

	private void saveObject(Context context, T data) {
		saveFile(context, mFileName, data);
	}

	private T loadObject(Context context) {
		// Unchecked cast: a stored object of another type is not detected here but only when the
		// caller uses it.
		return (T) loadFile(context, mFileName);
	}

	private void saveFile(Context ctx, String fileName, Serializable msg) {
		FileOutputStream fos = null;
		ObjectOutputStream oos = null;
		try {
			// MODE_PRIVATE truncates any existing file, so each save replaces the previous
			// contents.
			fos = ctx.openFileOutput(fileName, Context.MODE_PRIVATE);
			oos = new ObjectOutputStream(fos);
			oos.writeObject(msg);
			oos.close();
			fos.close();
		} catch (Exception e) {
		} finally {
			if (oos != null) {
				try {
					oos.close();
				} catch (IOException e) {
				}
			}
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
				}
			}

		}
	}

	private Object loadFile(Context ctx, String fileName) {
		Object msg = null;
		FileInputStream fis = null;
		ObjectInputStream ois = null;
		try {
			File f = ctx.getFileStreamPath(fileName);
			// A file that does not exist yet yields null rather than an error.
			if (!f.exists()) {
				return msg;
			}
			fis = ctx.openFileInput(fileName);
			ois = new ObjectInputStream(fis);
			msg = ois.readObject();
			ois.close();
			fis.close();
		} catch (Exception e) {
		} finally {
			if (ois != null) {
				try {
					ois.close();
				} catch (IOException e) {
				}
			}
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
				}
			}

		}

		return msg;
	}
}
