// Replacement of ksoap2-android written for this project: POSTs the envelope's SOAP 1.1 request with its
// SOAPAction header over HttpURLConnection and parses the reply into the envelope.
package org.ksoap2.transport;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.ksoap2.SoapEnvelope;
import org.xmlpull.v1.XmlPullParserException;

public class AndroidHttpTransport {
    private final String url;
    /** Set by callers; this replacement keeps no dumps. */
    public boolean debug;

    public AndroidHttpTransport(String url) { this.url = url; }

    public void call(String soapAction, SoapEnvelope envelope) throws IOException, XmlPullParserException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(20000);
            connection.setReadTimeout(20000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            // Unlike ksoap2, which sends its own User-Agent header, this sends only the content
            // type and SOAPAction.
            connection.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
            connection.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(envelope.toXml().getBytes(StandardCharsets.UTF_8));
            }
            int status = connection.getResponseCode();
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            if (in == null) throw new IOException("HTTP request failed, HTTP status: " + status);
            try (InputStream body = in) {
                envelope.parse(body);
            } catch (XmlPullParserException e) {
                if (status >= 400) throw new IOException("HTTP request failed, HTTP status: " + status, e);
                throw e;
            }
        } finally {
            connection.disconnect();
        }
    }
}
