/*
 * Carries the details of an available APK build: a display version string, an integer version
 * number, the download URL, the file size as text and its description in two forms. The class only
 * stores values; it compares nothing and fetches nothing.
 */
package com.talroza.wireless.beans;

import java.io.Serializable;
import java.util.List;

/**
* Apk更新信息实体类
*
*/
public class ApkUpdateInfo implements Serializable {
	/**
	 * 版本号
	 */
    private String version;
    /**
     * 版本标示号
     */
	private int versionNo = 0;
	/**
     * 版本下载链接
     */
    private String apkUrl;
    /**
     * 版本描述
     */
    private List<String> descriptions;
    /**
     * 版本描述String
     */
    private String descriptionStr;
    /**
     * versionSize is held as text, so any arithmetic on the size means parsing it first; versionNo
     * stays 0 when it is never set.
     */
    private String versionSize;//apk文件大小
    
    
	public String getApkUrl() {
		return apkUrl;
	}
	public String getDescriptionStr() {
		return descriptionStr;
	}
	public List<String> getDescriptions() {
		return descriptions;
	}
	public String getVersion() {
		return version;
	}
	public int getVersionNo() {
		return versionNo;
	}
	public String getVersionSize() {
		return versionSize;
	}
	public void setApkUrl(String apkUrl) {
		this.apkUrl = apkUrl;
	}
	public void setDescriptionStr(String descriptionStr) {
		this.descriptionStr = descriptionStr;
	}
	public void setDescriptions(List<String> descriptions) {
		this.descriptions = descriptions;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	public void setVersionNo(int versionNo) {
		this.versionNo = versionNo;
	}
	public void setVersionSize(String versionSize) {
		this.versionSize = versionSize;
	}
    
    
}
