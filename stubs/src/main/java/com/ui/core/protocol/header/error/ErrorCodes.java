// Stand-in for the protocol library: the codes an ERROR header carries.
package com.ui.core.protocol.header.error;

public enum ErrorCodes {
    INVALID_RESPONSE_TYPE
}
