/*
 * Describes a course file with a name, size and URL, plus a download progress value and a
 * downloading flag that can be updated while the object is held.
 */
package com.talroza.wireless.beans;

import java.io.Serializable;

public class CourseFileInfo implements Serializable{
	private String name;
	private long fileSize;
	private String url;
	
	private long downloadProgress;
	private boolean isDownLoading;
	public long getDownloadProgress() {
		return downloadProgress;
	}
	public long getFileSize() {
		return fileSize;
	}
	public String getName() {
		return name;
	}
	public String getUrl() {
		return url;
	}
	public boolean isDownLoading() {
		return isDownLoading;
	}
	/**
	 * The setter for the flag is setDownLoading, without the is prefix, and nothing here links
	 * downloadProgress to fileSize.
	 */
	public void setDownLoading(boolean isDownLoading) {
		this.isDownLoading = isDownLoading;
	}
	public void setDownloadProgress(long downloadProgress) {
		this.downloadProgress = downloadProgress;
	}
	public void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	
	
}
