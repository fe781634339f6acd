// Stand-in for the protocol library: the exit code answer to a command.
package com.ui.core.protocol.header.command;

import com.ui.core.protocol.header.Header;
import com.ui.core.protocol.header.HeaderType;

public class CommandResponse extends Header {
    long exitCode;

    @Override
    public HeaderType type() {
        return HeaderType.CMD_RESPONSE;
    }
}
