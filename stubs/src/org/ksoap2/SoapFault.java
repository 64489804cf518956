// Replacement of ksoap2-android written for this project: a <Fault> in a SOAP reply.
package org.ksoap2;

import java.io.IOException;

public class SoapFault extends IOException {
    public SoapFault(String faultcode, String faultstring) { super(faultcode + ": " + faultstring); }
}
