// Stand-in for the protocol library: the header of a request for a path.
package com.ui.core.protocol.header.http;

import com.ui.core.protocol.header.Header;
import com.ui.core.protocol.header.HeaderType;

public class HttpRequest extends Header {
    HttpMethod method;
    String path;

    @Override
    public HeaderType type() {
        return HeaderType.HTTP_REQUEST;
    }
}
