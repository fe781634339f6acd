// Stand-in for the protocol library: builds CommandRequest headers.
package com.ui.core.protocol.header.command;

import com.ui.core.protocol.header.Header;

public class CommandRequestBuilder extends Header.Builder<CommandRequestBuilder, CommandRequest> {
    public CommandRequestBuilder() {
        super(new CommandRequest());
    }
}
