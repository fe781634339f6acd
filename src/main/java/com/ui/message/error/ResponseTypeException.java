/*
 * Fixes the error code to INVALID_RESPONSE_TYPE, so callers supply only the text.
 */
package com.ui.message.error;

import com.ui.core.protocol.header.error.ErrorCodes;

public class ResponseTypeException extends MessageException{
    public ResponseTypeException(String message) {
        super(message, ErrorCodes.INVALID_RESPONSE_TYPE);
    }
}
