// Stand-in for the protocol library: the answer to an action call, with an error text and code.
package com.ui.core.protocol.header.action;

import com.ui.core.protocol.header.Header;
import com.ui.core.protocol.header.HeaderType;

public class ActionErrorResponse extends Header {
    String errorText;
    int errorCode;

    @Override
    public HeaderType type() {
        return HeaderType.RPC_RESPONSE;
    }
}
