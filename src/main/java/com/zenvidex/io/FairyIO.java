/*
 * Turns a data path into a libGDX internal file handle, which is read-only on every platform.
 */
package com.zenvidex.io;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

public class FairyIO {
	/**
	 * Data files are internal: the assets folder on Android, the working folder or the classpath
	 * on the desktop.
	 */
	public static FileHandle getFileHandle(String path) {
		return Gdx.files.internal(path);
	}
}
