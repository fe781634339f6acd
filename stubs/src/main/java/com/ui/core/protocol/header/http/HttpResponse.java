// Stand-in for the protocol library: the status answer to a path request.
package com.ui.core.protocol.header.http;

import com.ui.core.protocol.header.Header;
import com.ui.core.protocol.header.HeaderType;

public class HttpResponse extends Header {
    int statusCode;

    @Override
    public HeaderType type() {
        return HeaderType.HTTP_RESPONSE;
    }
}
