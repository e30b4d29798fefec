package com.talroza.wireless.beans;

import java.io.Serializable;
import java.util.List;

/**
 * 封装了 图片的相关信息 ( Bucket --〉桶 )
 *
 */
public class ImageBucket implements Serializable {
	/**
	 * count is public and separate from imageList, so it is not kept equal to the list's size.
	 */
	public int count = 0;
	public String bucketName;
	public List<ImageItem> imageList;

}
