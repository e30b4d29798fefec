/* Stand-in for the xUtils library (not served): one part of a multipart/form-data body. */
package com.lidroid.xutils.http.client.multipart.content;

import java.io.IOException;
import java.io.OutputStream;

public abstract class ContentBody {
    /** the filename of a file part, else null */
    public abstract String getFilename();

    public abstract String getMimeType();

    public abstract void writeTo(OutputStream out) throws IOException;
}
