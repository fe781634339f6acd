/*
 * Builds protocol envelope headers of several kinds from EnvelopeFactory builders. Each build
 * method takes a fresh builder and stamps it with an id and the current epoch-millisecond time
 * through one of the two fill helpers. It then sets the fields for that kind and builds the
 * header. Requests get a new random UUID, while responses reuse the id passed in so the peer can
 * match them to the request they answer. The class holds no state and is used only through its
 * static methods.
 */
package com.ui.message.builder;

import com.ui.core.protocol.header.EnvelopeFactory;
import com.ui.core.protocol.header.Header;
import com.ui.core.protocol.header.action.ActionErrorResponse;
import com.ui.core.protocol.header.action.ActionErrorResponseBuilder;
import com.ui.core.protocol.header.action.ActionRequest;
import com.ui.core.protocol.header.action.ActionRequestBuilder;
import com.ui.core.protocol.header.command.CommandRequest;
import com.ui.core.protocol.header.command.CommandRequestBuilder;
import com.ui.core.protocol.header.command.CommandResponse;
import com.ui.core.protocol.header.command.CommandResponseBuilder;
import com.ui.core.protocol.header.error.ErrorCodes;
import com.ui.core.protocol.header.error.ErrorHeader;
import com.ui.core.protocol.header.error.ErrorHeaderBuilder;
import com.ui.core.protocol.header.http.HttpMethod;
import com.ui.core.protocol.header.http.HttpRequest;
import com.ui.core.protocol.header.http.HttpRequestBuilder;
import com.ui.core.protocol.header.http.HttpResponse;
import com.ui.core.protocol.header.http.HttpResponseBuilder;
import com.ui.core.protocol.header.log.LogLevel;
import com.ui.core.protocol.header.log.LogMessage;
import com.ui.core.protocol.header.log.LogMessageBuilder;
import com.ui.core.protocol.header.named.NamedRequest;
import com.ui.core.protocol.header.named.NamedRequestBuilder;

import java.time.Instant;
import java.util.UUID;

public class MessageFactory {
    private MessageFactory() {
    }

    /**
     * Assigns a new random id and the current timestamp to a request header.
     */
    public static <T extends Header.Builder> T fillRequestHeader(T header) {
        header
                .setId(UUID.randomUUID().toString())
                .setTimestamp(Instant.now().toEpochMilli());

        // The generic return type gives back the same builder with its concrete type, so callers
        // can go on calling kind-specific setters without a cast.
        return header;
    }

    /**
     * Assigns the id of the answered request and the current timestamp to a response header.
     */
    public static <T extends Header.Builder> T fillResponseHeader(T header, String id) {
        // The id is used as given, with no check, so matching a reply to its request depends on
        // the caller passing that request's id.
        header
                .setId(id)
                .setTimestamp(Instant.now().toEpochMilli());

        return header;
    }

    public static ActionRequest buildActionRequest(String action) {
        ActionRequestBuilder header = fillRequestHeader(EnvelopeFactory.newActionRequestBuilder());
        header.setAction(action);
        
        return header.build();
    }

    /**
     * The id ties this error to the action request it answers; errorCode is a plain int here,
     * unlike the ErrorCodes enum taken by buildErrorHeader.
     */
    public static ActionErrorResponse buildErrorResponse(String id, String errorText, int errorCode) {
        ActionErrorResponseBuilder header = fillResponseHeader(EnvelopeFactory.newActionErrorResponseBuilder(), id);
        header
                .setErrorText(errorText)
                .setErrorCode(errorCode);

        return header.build();
    }

    public static HttpRequest buildHttpRequest(HttpMethod method, String path) {
        HttpRequestBuilder header = fillRequestHeader(EnvelopeFactory.newHttpRequestBuilder());
        header
                .setMethod(method)
                .setPath(path);

        return header.build();
    }

    public static HttpResponse buildStatusResponse(String id, int status) {
        HttpResponseBuilder header = fillResponseHeader(EnvelopeFactory.newHttpResponseBuilder(), id);
         header.setStatusCode(status);

        return header.build();
    }

    /**
     * The command request carries only the id and timestamp; no other field is set.
     */
    public static CommandRequest buildEmptyRequest() {
        CommandRequestBuilder header = fillRequestHeader(EnvelopeFactory.newCommandRequestBuilder());

        return header.build();
    }

    public static CommandResponse buildExitResponse(String id, long exitCode) {
        CommandResponseBuilder header = fillResponseHeader(EnvelopeFactory.newCommandResponseBuilder(), id);
        header.setExitCode(exitCode);

        return header.build();
    }

    /**
     * metaData goes straight to setMetaJson without any check, so the caller must supply it
     * already in the form that field expects.
     */
    public static LogMessage buildLogMessage(LogLevel level, String metaData) {
        LogMessageBuilder header = fillRequestHeader(EnvelopeFactory.newLogMessageBuilder());
        header
                .setLevel(level)
                .setMetaJson(metaData);

        return header.build();
    }

    /**
     * Although it carries an error, this header is filled as a request, so it gets a fresh random
     * id rather than the id of any message it refers to; MessageException.toHeader reuses a given
     * id instead.
     */
    public static ErrorHeader buildErrorHeader(String errorText, ErrorCodes errorCode) {
        ErrorHeaderBuilder header = fillRequestHeader(EnvelopeFactory.newErrorHeaderBuilder());
        header
                .setErrorText(errorText)
                .setErrorCode(errorCode);
        
        return header.build();
    }

    public static NamedRequest buildNamedRequest(String name) {
        NamedRequestBuilder request = fillRequestHeader(EnvelopeFactory.newNamedRequestBuilder());
        request
                .setName(name);

        return request.build();
    }
}
