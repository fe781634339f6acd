// Stand-in for the protocol library: builds ActionErrorResponse headers.
package com.ui.core.protocol.header.action;

import com.ui.core.protocol.header.Header;

public class ActionErrorResponseBuilder extends Header.Builder<ActionErrorResponseBuilder, ActionErrorResponse> {
    public ActionErrorResponseBuilder() {
        super(new ActionErrorResponse());
    }

    public ActionErrorResponseBuilder setErrorText(String errorText) {
        header.errorText = errorText;
        return this;
    }

    public ActionErrorResponseBuilder setErrorCode(int errorCode) {
        header.errorCode = errorCode;
        return this;
    }
}
