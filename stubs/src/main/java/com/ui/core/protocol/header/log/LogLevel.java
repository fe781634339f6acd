// Stand-in for the protocol library: the levels of a log message.
package com.ui.core.protocol.header.log;

public enum LogLevel {
    DEBUG,
    INFO,
    WARN,
    ERROR
}
