/*
 * Static helpers that write image data to external storage. Writetemp writes raw bytes to a fixed
 * temp.png. saveBitmapToSD compresses a Bitmap into the path_sd folder, creating it first through
 * mkdir. Both check the external storage state before touching files.
 */
package com.prinenor.chachabei.threades;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class Utils {
	/**
	 * Relative to the external storage root, not to the app's own directory.
	 */
	private static String path_sd = "tony/png";
	
	/**
	 * Every call overwrites temp.png under "aaa/png" on external storage, and throws IOException
	 * when it is not mounted. This is a different folder from path_sd, which saveBitmapToSD uses.
	 */
	public static void Writetemp(byte[] b) throws IOException {
		File soundFile =null;
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			File sdDir = Environment.getExternalStorageDirectory();// 获取SD卡根目录
			String fileName = "temp.png";
			
			// The canonical path resolves any symbolic links in the storage root before the
			// subfolders are appended.
			File cacheDir = new File(sdDir.getCanonicalPath() + "/"+"aaa"+"/"+"png");
			if (!cacheDir.exists()) {
				cacheDir.mkdirs();
			}
			soundFile = new File(cacheDir, fileName);
		}
		if (soundFile == null) throw new IOException("external storage not mounted");
		try {
			BufferedOutputStream bos = new BufferedOutputStream(
					new FileOutputStream(soundFile));
			// The whole array is written, so a zero-length array leaves an empty temp.png.
			bos.write(b, 0, b.length);
			bos.close();
		} catch (FileNotFoundException e) {
			// Failures after the target file is chosen are printed, not thrown, so callers see
			// only the not-mounted IOException.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Does nothing when external storage is not mounted. An existing file with the same name is
	 * overwritten.
	 */
	public static void saveBitmapToSD(Bitmap bitmap, String name) {
		// 判断sd卡
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			// 准备文件夹
			File path = mkdir(path_sd);
			// 保存到指定sd卡
			FileOutputStream fileOutputStream = null;
			try {
				File file = new File(path + File.separator + name);
				fileOutputStream = new FileOutputStream(file);
				// The output is always JPEG at quality 100, whatever extension the caller puts in
				// name.
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
				fileOutputStream.flush();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (fileOutputStream != null) {
					try {
						fileOutputStream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}
	/**
	 * Returns the File for the path whether or not it already existed or mkdirs succeeded.
	 */
	private static File mkdir(String path) {
		File file = new File(Environment.getExternalStorageDirectory(), path);
		if (!file.exists()) {
			file.mkdirs();
		}
		return file;
	}
}
