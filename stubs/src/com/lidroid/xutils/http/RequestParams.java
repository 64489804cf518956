// Replacement of xUtils 2 written for this project: the query, headers and body of a request; a body with a file goes as multipart/form-data, else as a form.
package com.lidroid.xutils.http;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RequestParams {
    private final String charset;
    private final List<String[]> query = new ArrayList<>();
    private final List<String[]> fields = new ArrayList<>();
    private final List<Object[]> files = new ArrayList<>(); // {name, File, file name, mime type}
    private final Map<String, String> headers = new LinkedHashMap<>();

    public RequestParams() {
        this("UTF-8");
    }

    public RequestParams(String charset) {
        this.charset = charset;
    }

    public void setHeader(String name, String value) {
        headers.put(name, value);
    }

    public void addQueryStringParameter(String name, String value) {
        query.add(new String[]{name, value});
    }

    public void addBodyParameter(String name, String value) {
        fields.add(new String[]{name, value});
    }

    public void addBodyParameter(String name, File file, String fileName, String mimeType, String charset) {
        // The charset argument is ignored here, unlike xUtils, which passes it to the file part it
        // builds.
        files.add(new Object[]{name, file, fileName, mimeType});
    }

    /** The url with the query parameters appended (and the body fields too, for a request without body). */
    public String url(String url, boolean withFields) throws IOException {
        List<String[]> pairs = new ArrayList<>(query);
        if (withFields) pairs.addAll(fields);
        String q = form(pairs);
        if (q.isEmpty()) return url;
        return url + (!url.contains("?") ? "?" : url.endsWith("?") || url.endsWith("&") ? "" : "&") + q;
    }

    /** Sets the headers and, if withBody, writes the body fields and files. */
    public void writeTo(HttpURLConnection conn, boolean withBody) throws IOException {
        headers.forEach(conn::setRequestProperty);
        if (!withBody) return;
        conn.setDoOutput(true);
        String boundary = "----xUtils" + System.nanoTime();
        conn.setRequestProperty("Content-Type", files.isEmpty()
                ? "application/x-www-form-urlencoded; charset=" + charset : "multipart/form-data; boundary=" + boundary);
        try (OutputStream out = conn.getOutputStream()) {
            if (files.isEmpty()) {
                out.write(form(fields).getBytes(charset));
                return;
            }
            for (String[] f : fields)
                part(out, boundary, "name=\"" + f[0] + "\"", "text/plain; charset=" + charset,
                        f[1] == null ? new byte[0] : f[1].getBytes(charset));
            for (Object[] f : files)
                part(out, boundary, "name=\"" + f[0] + "\"; filename=\"" + f[2] + "\"", (String) f[3],
                        Files.readAllBytes(((File) f[1]).toPath()));
            out.write(("--" + boundary + "--\r\n").getBytes(charset));
        }
    }

    private void part(OutputStream out, String boundary, String disposition, String type, byte[] data) throws IOException {
        out.write(("--" + boundary + "\r\nContent-Disposition: form-data; " + disposition
                + "\r\nContent-Type: " + type + "\r\n\r\n").getBytes(charset));
        out.write(data);
        out.write("\r\n".getBytes(charset));
    }

    private String form(List<String[]> pairs) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (String[] p : pairs) {
            if (sb.length() > 0) sb.append('&');
            sb.append(URLEncoder.encode(p[0], charset)).append('=');
            if (p[1] != null) sb.append(URLEncoder.encode(p[1], charset));
        }
        return sb.toString();
    }
}
