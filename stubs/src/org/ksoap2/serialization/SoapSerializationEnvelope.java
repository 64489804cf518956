// Replacement of ksoap2-android written for this project: writes bodyOut (a SoapObject with text properties)
// as a SOAP 1.1 request in .NET style and reads a reply's body element into bodyIn (a SoapObject whose leaf
// children are strings).
package org.ksoap2.serialization;

import java.io.IOException;
import java.io.InputStream;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class SoapSerializationEnvelope extends SoapEnvelope {
    /** Set by the app (true); requests are always written .NET style: the method element declares its
     *  namespace as the default, so its properties are in it too. */
    public boolean dotNet;

    /** The app asks for VER11, the only version written. */
    public SoapSerializationEnvelope(int version) { }

    @Override
    public String toXml() {
        StringBuilder out = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>")
                .append("<v:Envelope xmlns:v=\"").append(ENV).append("\"><v:Header /><v:Body>");
        SoapObject body = (SoapObject) bodyOut;
        out.append('<').append(body.getName()).append(" xmlns=\"").append(escape(body.getNamespace())).append("\">");
        for (int i = 0; i < body.getPropertyCount(); i++) {
            String name = body.getPropertyName(i);
            out.append('<').append(name).append('>').append(escape(String.valueOf(body.getProperty(i)))).append("</").append(name).append('>');
        }
        out.append("</").append(body.getName()).append('>');
        return out.append("</v:Body></v:Envelope>").toString();
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    @Override
    public void parse(InputStream in) throws IOException, XmlPullParserException {
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        factory.setNamespaceAware(true);
        XmlPullParser parser = factory.newPullParser();
        parser.setInput(in, null);
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.getEventType() == XmlPullParser.START_TAG && "Body".equals(parser.getName())) {
                parser.nextTag();
                SoapObject body = (SoapObject) read(parser, true);
                if ("Fault".equals(body.getName())) throw new SoapFault(String.valueOf(body.getProperty("faultcode")), String.valueOf(body.getProperty("faultstring")));
                bodyIn = body;
                return;
            }
        }
        throw new XmlPullParserException("no SOAP Body in the reply");
    }

    /** Reads the element the parser is on: a SoapObject if it has child elements (or asObject), else its text. */
    private static Object read(XmlPullParser parser, boolean asObject) throws IOException, XmlPullParserException {
        String namespace = parser.getNamespace(), name = parser.getName();
        SoapObject object = asObject ? new SoapObject(namespace, name) : null;
        StringBuilder text = new StringBuilder();
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() == XmlPullParser.START_TAG) {
                if (object == null) object = new SoapObject(namespace, name);
                String child = parser.getName();
                object.addProperty(child, read(parser, false));
            } else if (parser.getEventType() == XmlPullParser.TEXT) {
                text.append(parser.getText());
            }
        }
        return object != null ? object : text.toString();
    }
}
