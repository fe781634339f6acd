// Stand-in for the protocol library: a header with its body.
package com.ui.protocol.message;

import com.ui.core.protocol.header.Header;

public class Envelope<T> {
    private final Header header;
    private final T body;

    public Envelope(Header header, T body) {
        this.header = header;
        this.body = body;
    }

    public Header getHeader() {
        return header;
    }

    public T getBody() {
        return body;
    }
}
