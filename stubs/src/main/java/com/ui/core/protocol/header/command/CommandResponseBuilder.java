// Stand-in for the protocol library: builds CommandResponse headers.
package com.ui.core.protocol.header.command;

import com.ui.core.protocol.header.Header;

public class CommandResponseBuilder extends Header.Builder<CommandResponseBuilder, CommandResponse> {
    public CommandResponseBuilder() {
        super(new CommandResponse());
    }

    public CommandResponseBuilder setExitCode(long exitCode) {
        header.exitCode = exitCode;
        return this;
    }
}
