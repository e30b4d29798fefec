/* Stand-in for the xUtils library (not served): a multipart/form-data request body. */
package com.lidroid.xutils.http.client.multipart;

import com.lidroid.xutils.http.client.multipart.content.ContentBody;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the xUtils class, which is an HTTP entity, this one reports no content length, so the
 * body's size is known only once it is written.
 */
public class MultipartEntity {
    private final String boundary = "----xutils" + Long.toHexString(System.nanoTime());
    private final List<String> names = new ArrayList<String>();
    private final List<ContentBody> bodies = new ArrayList<ContentBody>();

    public void addPart(String name, ContentBody body) {
        names.add(name);
        bodies.add(body);
    }

    public String getContentType() {
        return "multipart/form-data; boundary=" + boundary;
    }

    public void writeTo(OutputStream out) throws IOException {
        for (int i = 0; i < names.size(); i++) {
            ContentBody body = bodies.get(i);
            StringBuilder head = new StringBuilder("--").append(boundary).append("\r\n")
                    .append("Content-Disposition: form-data; name=\"").append(names.get(i)).append('"');
            if (body.getFilename() != null) head.append("; filename=\"").append(body.getFilename()).append('"');
            head.append("\r\nContent-Type: ").append(body.getMimeType()).append("\r\n\r\n");
            out.write(head.toString().getBytes("UTF-8"));
            body.writeTo(out);
            out.write("\r\n".getBytes("UTF-8"));
        }
        out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
    }
}
