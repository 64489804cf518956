// Replacement of ksoap2-android written for this project: a SOAP element with named properties (strings
// or nested SoapObjects), printed in ksoap's "name{prop=value; }" form.
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

public class SoapObject {
    private final String namespace, name;
    private final List<String> names = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    String getNamespace() { return namespace; }

    public String getName() { return name; }

    public SoapObject addProperty(String propertyName, Object value) {
        names.add(propertyName);
        values.add(value);
        return this;
    }

    int getPropertyCount() { return values.size(); }

    String getPropertyName(int index) { return names.get(index); }

    public Object getProperty(int index) { return values.get(index); }

    /** The first property of that name, or null. */
    public Object getProperty(String propertyName) {
        int index = names.indexOf(propertyName);
        return index < 0 ? null : values.get(index);
    }

    @Override
    public String toString() {
        StringBuilder out = new StringBuilder(name).append('{');
        for (int i = 0; i < values.size(); i++) out.append(names.get(i)).append('=').append(values.get(i)).append("; ");
        return out.append('}').toString();
    }
}
