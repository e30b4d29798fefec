/*
 * Gathers the device's external-storage images into buckets keyed by bucket id, and can also list
 * audio albums or look up one image's file path, all by querying MediaStore through a
 * ContentResolver. init must be called with a Context before any query, because every query uses
 * the resolver it stores. loadImages first fills thumbnailPaths from the thumbnail table, then
 * walks the image table, putting each row into an ImageBucket and attaching the thumbnail path
 * stored under the same image id. getImagesBucketList runs that load on first use or on refresh
 * and returns the buckets as a new list. A single instance from getHelper holds all this state
 * between calls.
 */
package com.talroza.wireless.common.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.util.Log;

import com.talroza.wireless.beans.ImageBucket;
import com.talroza.wireless.beans.ImageItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class AlbumHelper{
	final String logTag=getClass().getSimpleName();
	
	Context context;
	ContentResolver resolver;
	/**
	 * Thumbnail file paths keyed by the original image id as a string; filled by loadThumbnails
	 * and read by loadImages when building each ImageItem.
	 */
	HashMap<String, String> thumbnailPaths=new HashMap<>();
	/**
	 * One map per audio album row, with keys _id, album, albumArt, albumKey, artist and
	 * numOfSongs; loadAlbums appends to it on every queryAlbums call.
	 */
	List<HashMap<String, String>> albums=new ArrayList<>();
	/**
	 * Buckets keyed by MediaStore bucket id; loadImages fills it and getImagesBucketList copies
	 * its values out.
	 */
	HashMap<String, ImageBucket> buckets=new HashMap<>();
	
	/**
	 * Set at the end of loadImages; getImagesBucketList checks it to skip reloading when no
	 * refresh is asked for.
	 */
	boolean imagesLoaded=false;
	private static AlbumHelper instance;

	private AlbumHelper(){
	}
	
	/**
	 * Reads the cursor from its first row and records each thumbnail path under its image id; an
	 * empty cursor adds nothing.
	 */
	private void loadThumbnails(Cursor cursor){
		int cx,image_id,thumb_id,thumb_data;
		String path;
		if(cursor.moveToFirst()){
			// Column indexes are looked up once, and only when the cursor has at least one row.
			thumb_id=cursor.getColumnIndex(MediaStore.Images.Thumbnails._ID);
			image_id=cursor.getColumnIndex(MediaStore.Images.Thumbnails.IMAGE_ID);
			thumb_data=cursor.getColumnIndex(MediaStore.Images.Thumbnails.DATA);
			
			do{
				cx=cursor.getInt(thumb_id);
				cx=cursor.getInt(image_id);
				path=cursor.getString(thumb_data);
				// 以原图ID为键保存缩略图路径
				thumbnailPaths.put(cx+"", path);
			}while(cursor.moveToNext());
		}
	}
	
	/**
	 * Turns each audio album row into a string map and appends it to albums; numeric columns are
	 * stored as decimal strings, so an id of 7 becomes "7".
	 */
	private void loadAlbums(Cursor cursor){
		if(cursor.moveToFirst()) {
			int album_id=cursor.getColumnIndex(MediaStore.Audio.Albums._ID);
	        int album=cursor.getColumnIndex(MediaStore.Audio.Albums.ALBUM);
	        int albumArt=cursor.getColumnIndex(MediaStore.Audio.Albums.ALBUM_ART);
	        int albumKey=cursor.getColumnIndex(MediaStore.Audio.Albums.ALBUM_KEY);
	        int artist=cursor.getColumnIndex(MediaStore.Audio.Albums.ARTIST);
	        int numsongs=cursor.getColumnIndex(MediaStore.Audio.Albums.NUMBER_OF_SONGS);
	        int id;
	        String albumName,albumArtPath,albumKy,artistName;
	        int numOfSongs;
	        HashMap<String, String> albumMap;
	        do{
	        	id=cursor.getInt(album_id);
		        albumName=cursor.getString(album);
		        albumArtPath=cursor.getString(albumArt);
		        albumKy=cursor.getString(albumKey);
		        artistName=cursor.getString(artist);
		        numOfSongs=cursor.getInt(numsongs);
		        
		        Log.i(logTag, id+" album:"+albumName+" albumArt:"+albumArtPath+"albumKey: "+albumKy+" artist: "+artistName+" numOfSongs: "+numOfSongs+"---");
		        
		        albumMap=new HashMap<>();
		        albumMap.put("_id", id+"");
		        albumMap.put("album", albumName);
		        albumMap.put("albumArt", albumArtPath);
		        albumMap.put("albumKey", albumKy);
		        albumMap.put("artist", artistName);
		        albumMap.put("numOfSongs", numOfSongs+"");
		        
		        albums.add(albumMap);
	        }while(cursor.moveToNext());
		}
	}
	
	/**
	 * 得到图片的缩略图
	 */
	private void queryThumbnails() {
		// Requests only the id, image id and file path columns that loadThumbnails reads.
		String[] cols={
			MediaStore.Images.Thumbnails._ID,
			MediaStore.Images.Thumbnails.IMAGE_ID,
			MediaStore.Images.Thumbnails.DATA,
		};
		
		// No selection, arguments or sort order, so every thumbnail row on external storage comes
		// back.
		Cursor cursor=resolver.query(
				MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, 
				cols, null, null, null);
		
		loadThumbnails(cursor);
	}
	
	/**
	 * 获得唯一实例
	 */
	public static AlbumHelper getHelper(){
		// The instance is created on the first call; later calls return the same object, so loaded
		// buckets and albums persist between callers.
		if(instance==null){
			instance=new AlbumHelper();
		}
		return instance;
	}
	
	/**
	 * 根据image_id获取image path
	 * @param image_id image id
	 * @return path
	 */
	String getImagePath(String image_id){
		String path=null;
		
		Log.i(logTag, "---(^o^)----"+image_id);
		
		String[] cols={
				MediaStore.Images.ImageColumns._ID,
				MediaStore.Images.ImageColumns.DATA
		};
		
		// Selects the one row whose _ID equals image_id, passed as a bind argument rather than
		// joined into the selection string.
		Cursor cursor=resolver.query(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 
				cols,MediaStore.Images.ImageColumns._ID+"=?", new String[]{image_id}, null);
		
		if(cursor!=null){
			cursor.moveToFirst();
			path=cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
		}
		
		return path;
	}
	
	/**
	 * 得到音频专辑
	 */
	void queryAlbums(){
		// Requests exactly the six columns that loadAlbums reads by name.
		String[] cols={
				MediaStore.Audio.Albums._ID,
				MediaStore.Audio.Albums.ALBUM,
				MediaStore.Audio.Albums.ALBUM_ART,
				MediaStore.Audio.Albums.ALBUM_KEY,
				MediaStore.Audio.Albums.ARTIST,
				MediaStore.Audio.Albums.NUMBER_OF_SONGS,
			};
		
		Cursor cursor=resolver.query(
				MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI, 
				cols, null, null, null);
		
		loadAlbums(cursor);
	}
	
	/**
	 * 得到手机上的所有图片
	 */
	void loadImages(){
		// Start time for the elapsed-time log written once loading ends.
		long startTime=System.currentTimeMillis();
		
		//先得到缩略图URL和对应的图片ID
		queryThumbnails();
		
		// PICASA_ID, DISPLAY_NAME, TITLE and SIZE are only read for logging; each ImageItem gets
		// the id, the DATA path and a thumbnail path.
		String[] cols={
				MediaStore.Images.ImageColumns._ID,
				MediaStore.Images.ImageColumns.BUCKET_ID,
				MediaStore.Images.ImageColumns.PICASA_ID,
				MediaStore.Images.ImageColumns.DATA,//原始图片路径
				MediaStore.Images.ImageColumns.DISPLAY_NAME,
				MediaStore.Images.ImageColumns.TITLE,
				MediaStore.Images.ImageColumns.SIZE,
				MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME//相册名
		};
		
		int colIndex,idIndex,thumbIndex,picIdIndex;
		String image_id,display_name,path,title,size,bucketName,
				bucketId,picasaId;
		
		Cursor cursor=resolver.query(
				//这里查询的是所有图片，查询其中部分列，不需要where语句，所以第三个到第五个参数都为null。
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				cols,null,null,null);
				
		// An empty result skips the loop and leaves buckets as it was, yet imagesLoaded is still
		// set below.
		if(cursor.moveToFirst()){
			
			// getColumnIndexOrThrow throws IllegalArgumentException if a requested column is
			// absent.
			idIndex=cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns._ID);
			colIndex=cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA);
			// thumbIndex indexes DISPLAY_NAME and picIdIndex indexes TITLE.
			thumbIndex=cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DISPLAY_NAME);
			picIdIndex=cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.TITLE);
			int fileSizeIndex=cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.SIZE);
			int bucketDisplayNameIndex=cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME);
			int bucketIdIndex=cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.BUCKET_ID);
			int pricasaIdIndex=cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.PICASA_ID);
			cursor.getCount();
			do{
				image_id=cursor.getString(idIndex);
				display_name=cursor.getString(thumbIndex);
				path=cursor.getString(colIndex);
				title=cursor.getString(picIdIndex);
				size=cursor.getString(fileSizeIndex);
				bucketName=cursor.getString(bucketDisplayNameIndex);
				bucketId=cursor.getString(bucketIdIndex);
				picasaId=cursor.getString(pricasaIdIndex);
				Log.i(logTag, image_id+", bucketId: "+bucketId+", picasaId: "
						+picasaId+" name:"+display_name+" path:"+path+" title: "+title+" size: "+size+" bucket: "+bucketName+"---");
				// The first row seen for a bucket id creates that bucket with an empty list and
				// the name from that row; later rows only add to it. Three rows sharing one bucket
				// id give one bucket with count 3 and three items.
				ImageBucket imageBucket=buckets.get(bucketId);
				if(imageBucket==null){
					imageBucket=new ImageBucket();
					buckets.put(bucketId, imageBucket);
					imageBucket.imageList=new ArrayList<ImageItem>();
					imageBucket.bucketName=bucketName;
				}
				// count goes up by one for each item added to the bucket's list in this pass.
				imageBucket.count++;
				ImageItem imageItem=new ImageItem();
				imageItem.setImageId(image_id);
				imageItem.setSourcePath(path);
				//thumbnailPaths中图片的ID和image_id相同，则得到对应的缩略图
				imageItem.setThumbnailPath(thumbnailPaths.get(image_id));
				imageBucket.imageList.add(imageItem);
			}while(cursor.moveToNext());
		}
		
		// Debug pass that logs each item's id, source path and thumbnail path; it changes no
		// state.
		Iterator<Entry<String, ImageBucket>> bucketIterator=buckets.entrySet().iterator();
		while(bucketIterator.hasNext()){
			Entry<String, ImageBucket> entry=bucketIterator.next();
			ImageBucket bucket=entry.getValue();
			for(int i=0;i<bucket.imageList.size();++i){
				ImageItem image=bucket.imageList.get(i);
				Log.d(logTag, "----- "+image.getImageId()+", "+image.getSourcePath()+", "+image.getThumbnailPath());
			}
		}

		imagesLoaded=true;
		long endTime=System.currentTimeMillis();
		Log.d(logTag, "use time: "+(endTime-startTime)+" ms");
	}

	public List<ImageBucket> getImagesBucketList(boolean refresh) {
		// Equivalent to refresh || !imagesLoaded: with refresh false and images already loaded,
		// the existing buckets are returned without a new query.
		if (refresh || (!refresh && !imagesLoaded)) {
			loadImages();
		}
		// Bucket order follows HashMap iteration, so it is not tied to query order.
		List<ImageBucket> tmpList = new ArrayList<ImageBucket>();
		Iterator<Entry<String, ImageBucket>> itr = buckets.entrySet().iterator();
		while (itr.hasNext()) {
			Map.Entry<String, ImageBucket> entry = itr.next();
			tmpList.add(entry.getValue());
		}
		return tmpList;
	}
	
	public void init(Context context){
		// Only the first Context is kept; later calls are ignored, so the resolver always comes
		// from the first caller.
		if(this.context==null){
			this.context=context;
			resolver=context.getContentResolver();
		}
	}
}
