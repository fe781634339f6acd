// Stand-in for the protocol library: the header of a command, which travels in the body.
package com.ui.core.protocol.header.command;

import com.ui.core.protocol.header.Header;
import com.ui.core.protocol.header.HeaderType;

public class CommandRequest extends Header {
    @Override
    public HeaderType type() {
        return HeaderType.CMD_REQUEST;
    }
}
