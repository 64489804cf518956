// Replacement of ksoap2-android written for this project: a SOAP element holding text only.
package org.ksoap2.serialization;

public class SoapPrimitive {
    private final String namespace, name, value;

    public SoapPrimitive(String namespace, String name, String value) {
        this.namespace = namespace;
        this.name = name;
        this.value = value;
    }

    public String getName() { return name; }

    @Override
    public String toString() { return value; }
}
