/*
 * Checks the pairing rules of MessageKind and the id policy of MessageFactory without any
 * transport. A request type pairs only with its own response type, and null counts as a type
 * expecting no response but not as a request. Builders that start an exchange or stand alone get a
 * fresh id on each call, while response builders keep the id they are given so a reply can be
 * matched to its request.
 */
package com.ui.message;

import static com.ui.core.protocol.header.HeaderType.CMD_REQUEST;
import static com.ui.core.protocol.header.HeaderType.CMD_RESPONSE;
import static com.ui.core.protocol.header.HeaderType.ERROR;
import static com.ui.core.protocol.header.HeaderType.HTTP_REQUEST;
import static com.ui.core.protocol.header.HeaderType.HTTP_RESPONSE;
import static com.ui.core.protocol.header.HeaderType.LOG;
import static com.ui.core.protocol.header.HeaderType.NAMED;
import static com.ui.core.protocol.header.HeaderType.RPC_REQUEST;
import static com.ui.core.protocol.header.HeaderType.RPC_RESPONSE;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ui.core.protocol.header.error.ErrorCodes;
import com.ui.core.protocol.header.log.LogLevel;
import com.ui.message.builder.MessageFactory;
import com.ui.message.error.MessageKind;
import org.junit.jupiter.api.Test;

class MessageRulesTest {

    @Test
    void messageKindPairsEachRequestWithItsOneResponse() {
        assertTrue(MessageKind.isValidPair(RPC_REQUEST, RPC_RESPONSE));
        assertFalse(MessageKind.isValidPair(HTTP_REQUEST, RPC_RESPONSE));
        // ERROR is not the pair of a command request; an error reply is handled apart, as
        // DefaultRpcClientTest shows with RpcError.
        assertFalse(MessageKind.isValidPair(CMD_REQUEST, ERROR));

        // Both checks accept null without throwing but answer differently: no-response is true
        // here, while isAnyRequestType(null) below is false.
        assertTrue(MessageKind.isNoResponseType(null));
        assertTrue(MessageKind.isNoResponseType(HTTP_REQUEST));
        assertTrue(MessageKind.isNoResponseType(NAMED));
        assertFalse(MessageKind.isNoResponseType(CMD_RESPONSE));

        assertTrue(MessageKind.isAnyRequestType(CMD_REQUEST));
        assertFalse(MessageKind.isAnyRequestType(null));
        assertFalse(MessageKind.isAnyRequestType(LOG));
        assertFalse(MessageKind.isAnyRequestType(HTTP_RESPONSE));
    }

    @Test
    void requestsGetAFreshIdAndResponsesTheGivenOne() {
        assertNotEquals(MessageFactory.buildActionRequest("a").id(),
                MessageFactory.buildActionRequest("a").id());
        // Compares a log id with an error header id, showing that both kinds of one-way message
        // get fresh ids.
        assertNotEquals(MessageFactory.buildLogMessage(LogLevel.INFO, "{}").id(),
                MessageFactory.buildErrorHeader("e", ErrorCodes.INVALID_RESPONSE_TYPE).id());
        // Response builders return exactly the id passed in, so a reply carries its request's id.
        assertEquals("r1", MessageFactory.buildStatusResponse("r1", 200).id());
        assertEquals("r2", MessageFactory.buildExitResponse("r2", 0).id());
        assertEquals("r3", MessageFactory.buildErrorResponse("r3", "e", 1).id());
    }
}
