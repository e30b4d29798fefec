/*
 * Each new instance starts with product, platform, app version and terminal query parameters, then
 * adds the current user's token when there is one, so callers add only request-specific fields.
 */
package com.talroza.wireless.common;

import com.talroza.wireless.beans.User;
import com.talroza.wireless.common.utils.StringUtils;
import com.talroza.wireless.utils.PhoneInfo;
import com.talroza.wireless.utils.UserAccount;
import com.lidroid.xutils.http.RequestParams;

public class BkzRequestParams extends RequestParams {

	public BkzRequestParams(){
		
		addQueryStringParameter("product", "ielts");
		addQueryStringParameter("platform", "android");
		addQueryStringParameter("version", PhoneInfo.getAppInfo().versionName);
		addQueryStringParameter("terminal", "student");
		
		User user = UserAccount.getInstance().getUser();
		
		// The token is skipped when no user is held or StringUtils.isEmpty reports it empty, so
		// such requests carry no token parameter.
		if(user != null && !StringUtils.isEmpty(user.getToken())){
			addQueryStringParameter("token", user.getToken());
		}
	}
}
