// Stand-in for the protocol library: builds ActionRequest headers.
package com.ui.core.protocol.header.action;

import com.ui.core.protocol.header.Header;

public class ActionRequestBuilder extends Header.Builder<ActionRequestBuilder, ActionRequest> {
    public ActionRequestBuilder() {
        super(new ActionRequest());
    }

    public ActionRequestBuilder setAction(String action) {
        header.action = action;
        return this;
    }
}
