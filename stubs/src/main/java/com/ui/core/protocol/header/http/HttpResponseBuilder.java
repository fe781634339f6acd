// Stand-in for the protocol library: builds HttpResponse headers.
package com.ui.core.protocol.header.http;

import com.ui.core.protocol.header.Header;

public class HttpResponseBuilder extends Header.Builder<HttpResponseBuilder, HttpResponse> {
    public HttpResponseBuilder() {
        super(new HttpResponse());
    }

    public HttpResponseBuilder setStatusCode(int statusCode) {
        header.statusCode = statusCode;
        return this;
    }
}
