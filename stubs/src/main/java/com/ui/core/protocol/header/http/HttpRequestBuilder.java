// Stand-in for the protocol library: builds HttpRequest headers.
package com.ui.core.protocol.header.http;

import com.ui.core.protocol.header.Header;

public class HttpRequestBuilder extends Header.Builder<HttpRequestBuilder, HttpRequest> {
    public HttpRequestBuilder() {
        super(new HttpRequest());
    }

    public HttpRequestBuilder setMethod(HttpMethod method) {
        header.method = method;
        return this;
    }

    public HttpRequestBuilder setPath(String path) {
        header.path = path;
        return this;
    }
}
