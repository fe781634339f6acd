/*
 * Checked exception that carries a protocol error text and code, and can turn them into an
 * ErrorHeader answering a given message id.
 */
package com.ui.message.error;

import com.ui.core.protocol.header.EnvelopeFactory;
import com.ui.core.protocol.header.error.ErrorCodes;
import com.ui.core.protocol.header.error.ErrorHeader;

import java.time.Instant;

public class MessageException extends Exception {
    private final String errorText;
    private final ErrorCodes errorCode;

    public MessageException(String errorText, ErrorCodes errorCode) {
        this.errorText = errorText;
        this.errorCode = errorCode;
    }

    /**
     * Header to response
     *
     * @return - error header for the response with the given id
     * */
    public ErrorHeader toHeader(String id) {
        // Stamps the header with the caller's id and the current time, so the error reply can be
        // matched to the failed request.
        return EnvelopeFactory.newErrorHeaderBuilder()
                .withId(id)
                .withTimestamp(Instant.now().toEpochMilli())
                .setErrorText(errorText)
                .setErrorCode(errorCode)
                .build();
    }
}
