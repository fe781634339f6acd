// Stand-in for the protocol library: an error with its text and code.
package com.ui.core.protocol.header.error;

import com.ui.core.protocol.header.Header;
import com.ui.core.protocol.header.HeaderType;

public class ErrorHeader extends Header {
    String errorText;
    ErrorCodes errorCode;

    public String errorText() {
        return errorText;
    }

    public ErrorCodes errorCode() {
        return errorCode;
    }

    @Override
    public HeaderType type() {
        return HeaderType.ERROR;
    }
}
