// Stand-in for the protocol library: makes header builders and wraps a header with its body.
package com.ui.core.protocol.header;

import com.ui.core.protocol.header.action.ActionErrorResponseBuilder;
import com.ui.core.protocol.header.action.ActionRequestBuilder;
import com.ui.core.protocol.header.command.CommandRequestBuilder;
import com.ui.core.protocol.header.command.CommandResponseBuilder;
import com.ui.core.protocol.header.error.ErrorHeaderBuilder;
import com.ui.core.protocol.header.http.HttpRequestBuilder;
import com.ui.core.protocol.header.http.HttpResponseBuilder;
import com.ui.core.protocol.header.log.LogMessageBuilder;
import com.ui.core.protocol.header.named.NamedRequestBuilder;
import com.ui.protocol.message.Envelope;

public class EnvelopeFactory {
    private EnvelopeFactory() {
    }

    public static ActionRequestBuilder newActionRequestBuilder() {
        return new ActionRequestBuilder();
    }

    public static ActionErrorResponseBuilder newActionErrorResponseBuilder() {
        return new ActionErrorResponseBuilder();
    }

    public static HttpRequestBuilder newHttpRequestBuilder() {
        return new HttpRequestBuilder();
    }

    public static HttpResponseBuilder newHttpResponseBuilder() {
        return new HttpResponseBuilder();
    }

    public static CommandRequestBuilder newCommandRequestBuilder() {
        return new CommandRequestBuilder();
    }

    public static CommandResponseBuilder newCommandResponseBuilder() {
        return new CommandResponseBuilder();
    }

    public static ErrorHeaderBuilder newErrorHeaderBuilder() {
        return new ErrorHeaderBuilder();
    }

    public static LogMessageBuilder newLogMessageBuilder() {
        return new LogMessageBuilder();
    }

    public static NamedRequestBuilder newNamedRequestBuilder() {
        return new NamedRequestBuilder();
    }

    public static Envelope<String> createText(Header header, String body) {
        return new Envelope<>(header, body);
    }

    public static Envelope<byte[]> createBytes(Header header, byte[] body) {
        return new Envelope<>(header, body);
    }

    public static <T> Envelope<T> createObject(Header header, T body) {
        return new Envelope<>(header, body);
    }
}
