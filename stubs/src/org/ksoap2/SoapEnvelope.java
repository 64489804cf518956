// Replacement of ksoap2-android written for this project: a SOAP envelope's bodies, written to and read from XML
// by SoapSerializationEnvelope.
package org.ksoap2;

import java.io.IOException;
import java.io.InputStream;
import org.xmlpull.v1.XmlPullParserException;

public abstract class SoapEnvelope {
    public static final int VER11 = 110;
    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    public Object bodyIn;
    public Object bodyOut;

    public void setOutputSoapObject(Object soapObject) { bodyOut = soapObject; }

    /** The request document, SOAP 1.1. */
    public abstract String toXml();

    /** Reads a reply document into bodyIn; throws the SoapFault the reply holds. */
    public abstract void parse(InputStream in) throws IOException, XmlPullParserException;
}
