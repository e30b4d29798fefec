/*
 * Holds one picture's id, three path strings and a selection flag, with plain accessors.
 */
package com.talroza.wireless.beans;

import java.io.Serializable;

/**
 * 封装了 图片的信息
 *
 */
public class ImageItem implements Serializable {
	/**
	 * Starts false; isSelected and setSelected are its only accessors, and the item keeps no link
	 * back to any bucket or count.
	 */
	private boolean isSelected = false;
	private String imageId;
	private String thumbnailPath;
	private String sourcePath;
	/**
	 * The small, thumbnail and source paths are independent strings; setting one does not fill the
	 * others.
	 */
	private String smallImagePath;  //缩减照片

	public String getImageId() {
		return imageId;
	}

	public String getSmallImagePath() {
		return smallImagePath;
	}

	public String getSourcePath() {
		return sourcePath;
	}

	public String getThumbnailPath() {
		return thumbnailPath;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setImageId(String imageId) {
		this.imageId = imageId;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	public void setSmallImagePath(String smallImagePath) {
		this.smallImagePath = smallImagePath;
	}

	public void setSourcePath(String sourcePath) {
		this.sourcePath = sourcePath;
	}

	public void setThumbnailPath(String thumbnailPath) {
		this.thumbnailPath = thumbnailPath;
	}

}
