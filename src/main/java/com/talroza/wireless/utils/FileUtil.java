/*
 * Deletes, reads and appends files in the app's private directories and saves bitmaps to a fixed
 * path, all as static helpers. The internal-storage methods resolve a folder with Context.getDir
 * and hand off to the general File methods: loadInternalFileByte goes through getDataFromFile to
 * readDataFromStream, and saveInternalFile goes to saveFile. Failures are printed or swallowed and
 * reported only as a null or false result, never thrown.
 */
package com.talroza.wireless.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.talroza.wireless.application.AppConfig;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

/**
 * 封装File操作工具类
 * 
 */
public class FileUtil {

	/**
	 * 删除文件
	 * @param file
	 */
	public static void deleteFile(File file) {
		// A null or missing path is a no-op, so callers can pass any File without checking it
		// first.
		if (file == null) {
			return;
		}
		if (!file.exists()) {
			return;
		}
		// 删除文件夹下的所有文件
		if (file.isFile()) {
			// A plain file is removed here, and the delete at the end then runs again on a path
			// that is already gone, which only returns false.
			file.delete();
		} else if (file.isDirectory()) {
			File files[] = file.listFiles();
			// Children are removed depth-first, because a directory can only be deleted once it is
			// empty.
			for (int i = 0, size = files.length; i < size; i++) {
				deleteFile(files[i]);
			}
		}
		// For a directory, this runs after its contents have been removed.
		file.delete();
	}
	
	/**
	 * 删除内部文件
	 * @param context
	 * @param path
	 * @param filename
	 */
	public static void deleteInternalFile(Context context,String path,String filename){
		// getDir creates the folder if it is absent, so the file is looked up under the
		// app-private directory named by path.
		File dir = context.getDir(path, Context.MODE_PRIVATE);
		if(dir != null){
			File file = new File(dir, filename);
			deleteFile(file);
		}
	}
	
	/**
	 * 从指定文件夹中加载文件信息
	 * @param dir
	 * @param fileName
	 * @return
	 */
	public static byte[] getDataFromFile(File dir, String fileName) {
		try {
			File file = new File(dir, fileName);
			if (!file.exists()) {
				// A missing file is created empty first, so a first read returns a zero-length
				// array rather than null.
				file.createNewFile();
			}
			return readDataFromStream(new FileInputStream(file));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
		}
		// Reached only when opening or creating the file fails.
		return null;
	}
	
	/**
	 * 检测外部存储介质是否可写
	 * @return
	 */
	public static boolean isExternalStorageWritable() {
	    String state = Environment.getExternalStorageState();
	    if (Environment.MEDIA_MOUNTED.equals(state)) {
	        return true;
	    }
	    return false;
	}
	
	/**
	 * 加载内部存储文件
	 * @param context
	 * @param dir
	 * @param fileName
	 * @return
	 */
	public static byte[] loadInternalFileByte(Context context, String dir, String fileName){
		// The folder comes from getDir, so it is created on first use, just as when saving.
		File fileDir = context.getDir(dir, Context.MODE_PRIVATE);
		if(fileDir != null){
			return getDataFromFile(fileDir, fileName);
		}
		return null;
	}
	
	/**
	 * 加载内部文件
	 * @param context
	 * @param dir
	 * @param fileName
	 * @return
	 */
	public static String loadInternalFileString(Context context, String dir, String fileName){
		byte[] bytes = loadInternalFileByte(context, dir, fileName);
		if(bytes != null){
			// Decoded with the platform default charset.
			return new String(bytes);
		}else{
			return null;
		}
	}
	
	/**
	 * 读取数据
	 * @param is
	 * @return
	 */
	public static byte[] readDataFromStream(InputStream is){
		byte[] bts = null;
		if(is != null){
			BufferedInputStream bis = new BufferedInputStream(is);
			try {
				// The buffer is sized from available() and filled by a single read call.
				bts = new byte[bis.available()];
				bis.read(bts);
			} catch (IOException e) {
				e.printStackTrace();
				// On a read error the caller gets null, not a partly filled array.
				bts = null;
			} finally{
				if(bis != null){
					try {
						bis.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return bts;
	}
	
	public static void saveBitmap(Bitmap bitmap){
		// Always writes to the single AppConfig.IMAGE_TEMP_PATH, so each call replaces the
		// previous image.
		File file = new File(AppConfig.IMAGE_TEMP_PATH);  
        if(file.exists()){  
            file.delete();  
        }  
        FileOutputStream out;  
        try{  
            out = new FileOutputStream(file);  
            // PNG is lossless, so the quality value 90 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.flush();  
            out.close();  
        }  
        catch(FileNotFoundException e){  
            e.printStackTrace();  
        }  
        catch (IOException e){  
            e.printStackTrace();  
        }
	}
	
	/**
	 * 保存文件
	 * @param host
	 * @param file
	 * @param data
	 * @return
	 */
	public static boolean saveFile(String host, String file, byte[] data){
		File f = new File(host, file);
		RandomAccessFile raf = null;
		try {
			if (!f.exists()) {
				f.createNewFile();
			}
			raf = new RandomAccessFile(f, "rw");
			// Seeking to the current length appends: a 10-byte file given 5 bytes ends up 15 bytes
			// long, with the new data at offsets 10 to 14.
			raf.seek(f.length());
			raf.write(data);
			raf.close();
			// True only after the write and close both succeed.
			return true;
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
			if (raf != null) {
				try {
					raf.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
		}
		return false;
	}
	
	/**
	 * 保存内部文件
	 * @param context
	 * @param dir
	 * @param fileName
	 * @param data
	 * @return
	 */
	public static boolean saveInternalFile(Context context, String dir, String fileName, byte[] data){
		File fileDir = context.getDir(dir, Context.MODE_PRIVATE);
		if(fileDir != null){
			// The absolute path of the getDir folder becomes the host argument, so internal saves
			// also append.
			return saveFile(fileDir.getAbsolutePath(), fileName, data);
		}
		return false;
	}
}
