/*
 * Checks that a response header fits the request it answers. An ERROR response raises RpcError,
 * and a response type that MessageKind does not pair with the request type raises
 * ResponseTypeException.
 */
package com.ui.message.error;

import com.ui.core.protocol.header.Header;
import com.ui.core.protocol.header.HeaderType;
import com.ui.core.protocol.header.error.ErrorHeader;
import com.ui.rpc.RpcError;

public class ResponseValidator {
    private final Header requestHeader;
    private final Header responseHeader;

    public ResponseValidator(Header requestHeader, Header responseHeader) {
        this.requestHeader = requestHeader;
        this.responseHeader = responseHeader;
    }

    public void validate() throws MessageException {
        // Runs first so an ERROR reply surfaces as RpcError with the peer's text and code, rather
        // than failing the pair check.
        checkErrorResponse();
        checkResponseType();
    }

    private void checkErrorResponse() {
        if (responseHeader.type() == HeaderType.ERROR) {
            final ErrorHeader header = ((ErrorHeader) responseHeader);
            // Thrown without a throws clause, so RpcError is unchecked and is not caught by
            // callers that catch only MessageException.
            throw new RpcError(header.errorText(), header.errorCode());
        }
    }

    private void checkResponseType() throws ResponseTypeException {
        HeaderType requestType = requestHeader.type();
        HeaderType responseType = responseHeader.type();
        if (!MessageKind.isValidPair(requestType, responseType)) {
            String id = responseHeader.id();
            String msg = responseType + " is not valid response type for " + requestType + ", id - " + id;
            throw new ResponseTypeException(msg);
        }
    }


}
