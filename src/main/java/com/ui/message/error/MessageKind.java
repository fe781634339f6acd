/*
 * Pairs each request header type with the response type that answers it, and offers three lookups
 * over that table.
 */
package com.ui.message.error;

import com.ui.core.protocol.header.HeaderType;

import java.util.Arrays;

/**
 * Enumeration for valid pairs of message types
 * */
public enum MessageKind {
    HTTP(HeaderType.HTTP_REQUEST, HeaderType.HTTP_RESPONSE),
    RPC(HeaderType.RPC_REQUEST, HeaderType.RPC_RESPONSE),
    CMD(HeaderType.CMD_REQUEST, HeaderType.CMD_RESPONSE),
    ;

    private final HeaderType requestType;
    private final HeaderType responseType;

    MessageKind(HeaderType requestType, HeaderType responseType) {
        this.requestType = requestType;
        this.responseType = responseType;
    }

    /**
     * True only when one constant holds exactly this pair; HTTP_REQUEST with CMD_RESPONSE gives
     * false.
     */
    public static boolean isValidPair(HeaderType requestType, HeaderType responseType) {
        return Arrays
                .stream(MessageKind.values())
                .anyMatch(type -> type.requestType == requestType && type.responseType == responseType);
    }

    /**
     * True when the type is no constant's response type, so ERROR or any request type yields true.
     */
    public static boolean isNoResponseType(HeaderType responseType) {
        return Arrays
                .stream(MessageKind.values())
                .noneMatch(type -> type.responseType == responseType);
    }

    public static boolean isAnyRequestType(HeaderType requestType) {
        return Arrays
                .stream(MessageKind.values())
                .anyMatch(type -> type.requestType == requestType);
    }
}
