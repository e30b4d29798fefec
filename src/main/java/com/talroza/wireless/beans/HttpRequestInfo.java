/*
 * Stores a request's URL and parameters as a database row, using xUtils annotations to mark the
 * key.
 */
package com.talroza.wireless.beans;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;

import java.io.Serializable;

//存缓存请求实体类
public class HttpRequestInfo implements Serializable{

	@Id
	@NoAutoIncrement
	private long  id;
	private String params;
	private String httpUrl;
	
	public String getHttpUrl() {
		return httpUrl;
	}

	public long getId() {
		return id;
	}

	public String getParams() {
		return params;
	}

	public void setHttpUrl(String httpUrl) {
		this.httpUrl = httpUrl;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setParams(String params) {
		this.params = params;
	}
}
