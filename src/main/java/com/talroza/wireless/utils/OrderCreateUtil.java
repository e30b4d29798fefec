/*
 * Builds a multipart POST carrying a course id, plus an open-time id when one is given, and sends
 * it to the order URL. The reply goes to an OrderCreateListener that also holds the caller's
 * listener, the course id and the flag, so the result reaches OnOrderCreater.
 */
package com.talroza.wireless.utils;

import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.common.BkzRequestParams;
import com.talroza.wireless.common.utils.StringUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.http.client.multipart.MultipartEntity;
import com.lidroid.xutils.http.client.multipart.content.StringBody;

import java.io.UnsupportedEncodingException;

/**
 * 课程下单
 */
public class OrderCreateUtil {

	/**
	 * Creates the order of a course (id and open time, as the sign-up screen sends them); the
	 * listener gets the order sn back with the course id and flag.
	 */
	public static void createOrder(String courseId, boolean flag, String opentimeId, OnOrderCreater listener) {
		BkzRequestParams params = new BkzRequestParams();
		MultipartEntity entity = new MultipartEntity();
		try {
			entity.addPart("id", new StringBody(courseId));
			// An empty or missing opentimeId leaves the "opentimeid" part out, so the request then
			// carries only "id".
			if (!StringUtils.isEmpty(opentimeId)) {
				entity.addPart("opentimeid", new StringBody(opentimeId));
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		params.setBodyEntity(entity);
		new HttpUtil().send(HttpMethod.POST, AppConfig.URL_ALIPAY_ORDER, params, new OrderCreateListener(listener, courseId, flag));
	}

	public interface OnOrderCreater {
		void onSuccess(String sn, int courseId, boolean flag);

		void onFailure(String err);
	}
}
