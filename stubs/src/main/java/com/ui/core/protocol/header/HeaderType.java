// Stand-in for the protocol library: the kinds of message header.
package com.ui.core.protocol.header;

/**
 * LOG and NAMED are one-way: no MessageKind pairs them with a reply.
 */
public enum HeaderType {
    HTTP_REQUEST,
    HTTP_RESPONSE,
    RPC_REQUEST,
    RPC_RESPONSE,
    CMD_REQUEST,
    CMD_RESPONSE,
    ERROR,
    LOG,
    NAMED
}
