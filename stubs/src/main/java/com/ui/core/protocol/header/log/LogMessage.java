// Stand-in for the protocol library: a one-way log line's level and metadata JSON.
package com.ui.core.protocol.header.log;

import com.ui.core.protocol.header.Header;
import com.ui.core.protocol.header.HeaderType;

public class LogMessage extends Header {
    LogLevel level;
    String metaJson;

    @Override
    public HeaderType type() {
        return HeaderType.LOG;
    }
}
