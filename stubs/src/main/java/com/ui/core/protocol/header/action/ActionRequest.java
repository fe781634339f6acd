// Stand-in for the protocol library: the header of an action call.
package com.ui.core.protocol.header.action;

import com.ui.core.protocol.header.Header;
import com.ui.core.protocol.header.HeaderType;

public class ActionRequest extends Header {
    String action;

    @Override
    public HeaderType type() {
        return HeaderType.RPC_REQUEST;
    }
}
