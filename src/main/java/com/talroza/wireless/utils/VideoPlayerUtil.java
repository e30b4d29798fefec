/*
 * Plays a video from a path into a SurfaceView through a MediaPlayer and passes the player's
 * events on to one VideoPlayListener. Call init first: it sizes the view, creates the player, and
 * registers this object for the player's callbacks and a VideoSurfaceCallback for the surface's.
 * startPlayVideo then sets the source and prepares asynchronously, and onPrepared records the
 * duration. After release nulls the player, pause, start and seekTo do nothing and getCurrentTime
 * returns 0.
 */
package com.talroza.wireless.utils;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

public class VideoPlayerUtil implements MediaPlayer.OnBufferingUpdateListener,
		MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnSeekCompleteListener,
		android.media.MediaPlayer.OnErrorListener {

	private VideoSurfaceCallback surfaceCallback ;
	private Context context;
	
	String videoUrl ;	
	MediaPlayer player;
	private int videoLength ;
	private SurfaceView surfaceView;
	
	private VideoPlayListener listener;
	
	public VideoPlayerUtil(Context context,SurfaceView view) {
		this.context = context;
		this.surfaceView = view;
	}
	
	/**
	 * Width always matches the screen. ori 0 uses the screen height, and any other value makes the
	 * view square at screen width, so a 1080x1920 screen gives 1080x1080. The surface buffer stays
	 * at full screen size in both cases.
	 */
	public static void changeSize(Activity activity,SurfaceView surfaceView,int ori) {  
		 DisplayMetrics dm = new DisplayMetrics();  
		 activity.getWindowManager().getDefaultDisplay().getMetrics(dm);  
		 int screenWidth = dm.widthPixels;  
		 int screenHeight = dm.heightPixels;  

		 FrameLayout.LayoutParams params =  new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);  
		 params.width = screenWidth;  
		 if(ori == 0){  
		     params.height = screenHeight;  
		 } else {  
		     params.height = screenWidth;  
		 }  
		 surfaceView.setLayoutParams(params);  
		 surfaceView.getHolder().setFixedSize(screenWidth, screenHeight);  
		}
	
	public int getCurrentTime(){
		return player != null ? player.getCurrentPosition() : 0;	
	}
	
	
	public int getVideoLength(){
		return videoLength;
	}
	
	public void init(String path){
		videoUrl = path;
		 // The context is cast to Activity, so the constructor must receive an Activity.
		 // Orientation 1 gives a square view.
		 changeSize((Activity) context, surfaceView,1);
		 player = new MediaPlayer();
		 
		 surfaceView.getHolder().setKeepScreenOn(true);
		 surfaceView.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS); // surfaceview不维护自己的缓冲区
		 
		 /**
		  * surfaceview的监听回调绑定surfaceview
		  */
		 surfaceCallback = new VideoSurfaceCallback(this);
		 surfaceView.getHolder().addCallback(surfaceCallback);
		 
		 player.setOnCompletionListener(this);
			player.setOnErrorListener(this);
			player.setOnSeekCompleteListener(this);
			player.setOnBufferingUpdateListener(this);
			player.setOnPreparedListener(this);
	}
	
	
	
	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
		if(listener != null){
			listener.onBufferingUpdate(mp, percent);
		}
	}


	@Override
	public void onCompletion(MediaPlayer mp) {
		if(listener != null){
			listener.onCompletion(mp);;
		}
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		if(listener != null){
			listener.onError(mp, what, extra);
		}
		// Returning true marks the error as handled, so MediaPlayer does not also call
		// onCompletion.
		return true;
	}


	@Override
	public void onPrepared(MediaPlayer mp) {
		// Takes the preparing player when the field is null, so the duration can still be read
		// from it.
		if(player == null){
			player = mp;
		}
		// The duration is in milliseconds and is read only once the player is prepared, so
		// getVideoLength returns 0 before this point.
		videoLength = player.getDuration();
		if(listener != null){
			listener.onPrepared(mp);
		}
	}



	@Override
	public void onSeekComplete(MediaPlayer mp) {
		if(listener != null){
			listener.onSeekComplete(mp);
		}
	}
	
	/**
	 * 暂停
	 */
	public void pause(){
		if(player != null){
			player.pause();
		}
	}
	
	public void release(){
		if(player != null){
			// The player is reset before release, and the field is then nulled so later calls
			// become no-ops.
			player.reset();  
	        player.release();  
	        player = null;  
		}
	}
	
	public void seekTo(int time){
		if(player != null){
			player.seekTo(time);
		}
	}
	
	public void setOnVideoPlayListener(VideoPlayListener listener){
		this.listener = listener;
	}
	
	public void start(){
		if(player != null){
			player.start();
		}
	}
	/**
	 * 播放视频
	 * @param path 加载的视频地址
	 */
	public void startPlayVideo(String path){
		 try {  
			 	 // Requires init to have created the player. Calling setDataSource again on a
			 	 // player that already has a source throws, and the exception is only printed.
			 	 player.setDataSource(path);
		         player.setDisplay(surfaceView.getHolder());
		         player.prepareAsync(); //缓冲
		           
		        } catch (Exception e) {  
		            e.printStackTrace();  
		        }
	}	

	public interface VideoPlayListener {
		
		public void onBufferingUpdate(MediaPlayer player, int percent) ;
		public void onCompletion(MediaPlayer player) ;
		public void onError(MediaPlayer mp, int what, int extra) ;
		public void onPrepared(MediaPlayer player) ;
		public void onSeekComplete(MediaPlayer player) ;
		
	}
}
