// Stand-in for the protocol library: builds LogMessage headers.
package com.ui.core.protocol.header.log;

import com.ui.core.protocol.header.Header;

public class LogMessageBuilder extends Header.Builder<LogMessageBuilder, LogMessage> {
    public LogMessageBuilder() {
        super(new LogMessage());
    }

    public LogMessageBuilder setLevel(LogLevel level) {
        header.level = level;
        return this;
    }

    public LogMessageBuilder setMetaJson(String metaJson) {
        header.metaJson = metaJson;
        return this;
    }
}
