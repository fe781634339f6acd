// Stand-in for the protocol library: the methods of a path request.
package com.ui.core.protocol.header.http;

public enum HttpMethod {
    GET,
    POST,
    PUT,
    DELETE
}
