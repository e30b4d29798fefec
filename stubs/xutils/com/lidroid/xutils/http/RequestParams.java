/* Stand-in for the xUtils library (not served): query-string parameters and an optional multipart body. */
package com.lidroid.xutils.http;

import com.lidroid.xutils.http.client.multipart.MultipartEntity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Only query parameters and one multipart body are kept, whereas the xUtils class also takes
 * headers and plain body parameters.
 */
public class RequestParams {
    private final List<String[]> queryParams = new ArrayList<String[]>();
    private MultipartEntity bodyEntity;

    public void addQueryStringParameter(String name, String value) {
        queryParams.add(new String[] { name, value });
    }

    public void setBodyEntity(MultipartEntity bodyEntity) {
        this.bodyEntity = bodyEntity;
    }

    public MultipartEntity getBodyEntity() {
        return bodyEntity;
    }

    /** "a=1&b=2", URL-encoded; "" when there is none */
    public String getQueryString() {
        StringBuilder sb = new StringBuilder();
        try {
            for (String[] p : queryParams) {
                if (sb.length() > 0) sb.append('&');
                sb.append(URLEncoder.encode(p[0], "UTF-8")).append('=')
                        .append(p[1] == null ? "" : URLEncoder.encode(p[1], "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }
}
