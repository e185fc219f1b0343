// Stand-in for the events kit's custom event: a name and its attributes.
package com.b.a.a;

import java.util.LinkedHashMap;
import java.util.Map;

public class k {
    final String name;
    final Map<String, Object> attributes = new LinkedHashMap<String, Object>();

    public k(String name) {
        this.name = name;
    }

    public k a(String key, Number value) {
        attributes.put(key, value);
        return this;
    }

    public k a(String key, String value) {
        attributes.put(key, value);
        return this;
    }
}
