// Stand-in for the maker's API library (com.galrelor.android.util.api): a multipart/form-data upload of files.
package com.galrelor.android.util.api.request.multipart;

import com.android.volley.Response;
import com.galrelor.android.util.api.request.GsonRequest;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class MultipartRequest<T> extends GsonRequest<T> {
    private static final String BOUNDARY = "----BmaMultipartBoundary";
    private final String[] names;
    private final String[] fileNames;
    private final byte[][] files;

    public MultipartRequest(int method, String url, Class<T> responseClass, Map<String, String> headers,
                            Response.Listener<T> listener, Response.ErrorListener errorListener,
                            String[] names, String[] fileNames, byte[][] files) {
        super(method, url, responseClass, headers, listener, errorListener);
        this.names = names;
        this.fileNames = fileNames;
        this.files = files;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data; boundary=" + BOUNDARY;
    }

    @Override
    public byte[] getBody() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < files.length; i++) {
            String head = "--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + names[i]
                    + "\"; filename=\"" + fileNames[i] + "\"\r\nContent-Type: application/octet-stream\r\n\r\n";
            out.write(head.getBytes(StandardCharsets.UTF_8), 0, head.length());
            out.write(files[i], 0, files[i].length);
            out.write('\r');
            out.write('\n');
        }
        byte[] end = ("--" + BOUNDARY + "--\r\n").getBytes(StandardCharsets.UTF_8);
        out.write(end, 0, end.length);
        return out.toByteArray();
    }
}
