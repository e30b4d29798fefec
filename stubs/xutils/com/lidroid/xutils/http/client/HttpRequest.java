/* Stand-in for the xUtils library (not served): holds the request methods HttpUtils sends. */
package com.lidroid.xutils.http.client;

public class HttpRequest {
    public enum HttpMethod {
        /**
         * There are only GET and POST here, while xUtils also has PUT, DELETE, HEAD and further
         * methods.
         */
        GET, POST
    }
}
