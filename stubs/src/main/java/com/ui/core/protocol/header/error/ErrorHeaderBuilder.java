// Stand-in for the protocol library: builds ErrorHeader headers.
package com.ui.core.protocol.header.error;

import com.ui.core.protocol.header.Header;

public class ErrorHeaderBuilder extends Header.Builder<ErrorHeaderBuilder, ErrorHeader> {
    public ErrorHeaderBuilder() {
        super(new ErrorHeader());
    }

    public ErrorHeaderBuilder setErrorText(String errorText) {
        header.errorText = errorText;
        return this;
    }

    public ErrorHeaderBuilder setErrorCode(ErrorCodes errorCode) {
        header.errorCode = errorCode;
        return this;
    }
}
