// Stand-in for the events kit's search event: its query.
package com.b.a.a;

public class t {
    String query;

    public t() {
    }

    public t a(String query) {
        this.query = query;
        return this;
    }
}
