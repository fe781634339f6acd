/*
 * Drives DefaultRpcClient through a blocking transport lambda that records every outgoing message
 * as JSON and asks a swappable peer function for the reply. The peer sees each request decoded
 * with a JsonNode body and returns an envelope, which is serialized back, or null, which becomes
 * an empty Optional and so no reply. Tests check both the decoded results and the exact wire
 * fields through the sent helper, and replace peer to provoke a wrong reply type, an error reply
 * and a missing reply.
 */
package com.ui.rpc;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.ui.core.protocol.header.EnvelopeFactory;
import com.ui.core.protocol.header.HeaderType;
import com.ui.core.protocol.header.error.ErrorCodes;
import com.ui.core.protocol.header.http.HttpMethod;
import com.ui.core.protocol.header.log.LogLevel;
import com.ui.message.builder.MessageFactory;
import com.ui.message.error.ResponseTypeException;
import com.ui.protocol.Mapper;
import com.ui.protocol.message.Envelope;
import org.junit.jupiter.api.Test;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Collectors;

class DefaultRpcClientTest {

  private final Mapper mapper = new Mapper();

  // Every message the client put on the wire, as JSON.
  private final List<JsonNode> sent = new ArrayList<>();

  // The peer echoes each request's body under the matching response; one-way messages get none.
  private Function<Envelope<JsonNode>, Envelope<?>> peer = request -> {
    String id = request.getHeader().id();
    JsonNode body = request.getBody();
    switch (request.getHeader().type()) {
      case RPC_REQUEST:
        // An action reply is built with buildErrorResponse; the empty text and code 0 still decode
        // as a normal result, as the first test shows.
        return EnvelopeFactory.createObject(MessageFactory.buildErrorResponse(id, "", 0), body);
      case HTTP_REQUEST:
        return EnvelopeFactory.createObject(MessageFactory.buildStatusResponse(id, 200), body);
      case CMD_REQUEST:
        // A command body arrives as JSON text and is echoed back as its UTF-8 bytes.
        return EnvelopeFactory.createBytes(MessageFactory.buildExitResponse(id, 0),
            body.asText().getBytes(UTF_8));
      default:
        return null;
    }
  };

  private final DefaultRpcClient client = new DefaultRpcClient(data -> {
    try {
      // Records the message before the peer answers, so indexes in sent follow send order,
      // including an error the client sends back while handling a reply.
      sent.add(new ObjectMapper().readTree(data));
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
    // The peer decodes with a JsonNode body so it can echo any body shape; a null from the peer
    // maps to Optional.empty.
    return Optional.ofNullable(peer.apply(mapper.deserialize(data, JsonNode.class)))
        .map(mapper::serialize);
  }, mapper);

  // The named header fields of a sent message, then its body, joined by spaces.
  private String sent(int index, String... fields) {
    // Header fields are read as text, so enums and numbers compare as strings, and the body is
    // appended as raw JSON, so a text body keeps its quotes: sent(0, "type", "action") gives
    // RPC_REQUEST echo "hi".
    JsonNode header = sent.get(index).get("header");
    return Arrays.stream(fields).map(field -> header.get(field).asText())
        .collect(Collectors.joining(" ")) + " " + sent.get(index).get("body");
  }

  @Test
  void actionCallsSendTheActionAndBodyAndDecodeTheReply() throws Exception {
    assertEquals("hi", client.callWithText("echo", "hi", String.class).get().getBody());
    assertArrayEquals(new byte[] {1, 2},
        client.callWithBytes("echo", new byte[] {1, 2}, byte[].class).get().getBody());
    assertEquals(Map.of("n", 1),
        client.callWithObject("echo", Map.of("n", 1), Map.class).get().getBody());
    // Index 1 is the byte call, so the object call is index 2.
    assertEquals("RPC_REQUEST echo \"hi\"", sent(0, "type", "action"));
    assertEquals("RPC_REQUEST echo {\"n\":1}", sent(2, "type", "action"));
  }

  @Test
  void pathCallsSendTheMethodAndPathAndDecodeTheReply() throws Exception {
    assertEquals("hi",
        client.callPathText(HttpMethod.PUT, "/a", "hi", String.class).get().getBody());
    assertArrayEquals(new byte[] {3},
        client.callPathBytes(HttpMethod.GET, "/b", new byte[] {3}, byte[].class).get().getBody());
    assertEquals(List.of(1),
        client.callPathObject(HttpMethod.POST, "/c", List.of(1), List.class).get().getBody());
    assertEquals("HTTP_REQUEST PUT /a \"hi\"", sent(0, "type", "method", "path"));
    assertEquals("HTTP_REQUEST POST /c [1]", sent(2, "type", "method", "path"));
  }

  @Test
  void executeCommandSendsTheCommandAsTextAndReadsTheReplyAsBytes() throws Exception {
    // The command goes out as a text body and the peer echoes it as bytes, so the reply is the
    // UTF-8 of the command.
    assertArrayEquals("uptime".getBytes(UTF_8), client.executeCommand("uptime").get().getBody());
    assertEquals("CMD_REQUEST \"uptime\"", sent(0, "type"));
  }

  @Test
  void oneWayMessagesCarryTheirFieldsAndAwaitNothing() {
    // A one-way send with Void.class returns null instead of waiting; it is index 0, so the checks
    // below start at 1.
    assertNull(client.send(EnvelopeFactory.createText(MessageFactory.buildNamedRequest("n"), ""),
        Void.class));
    client.respondText("r1", 404, "gone");
    // The exit code exceeds Integer.MAX_VALUE, so it must travel as a long to come back as
    // 5000000000.
    client.respondExitCode("c1", 5_000_000_000L, new byte[] {1});
    client.sendErrorText("a1", "bad", 7, "why");
    client.sendErrorCode("broken", ErrorCodes.INVALID_RESPONSE_TYPE);
    client.pushText("news", "hi");
    client.log(LogLevel.WARN, "{\"k\":1}", "careful");
    assertEquals("HTTP_RESPONSE r1 404 \"gone\"", sent(1, "type", "id", "statusCode"));
    // The byte body {1} appears on the wire as a base64 string.
    assertEquals("CMD_RESPONSE c1 5000000000 \"AQ==\"", sent(2, "type", "id", "exitCode"));
    assertEquals("RPC_RESPONSE a1 bad 7 \"why\"", sent(3, "type", "id", "errorText", "errorCode"));
    // sendErrorCode takes no request id, and its body is empty text.
    assertEquals("ERROR broken INVALID_RESPONSE_TYPE \"\"",
        sent(4, "type", "errorText", "errorCode"));
    assertEquals("NAMED news \"hi\"", sent(5, "type", "name"));
    // metaJson stays a string field of the header, while the log text is the body.
    assertEquals("LOG WARN {\"k\":1} \"careful\"", sent(6, "type", "level", "metaJson"));
  }

  @Test
  void aReplyOfTheWrongTypeIsRejectedAndReportedToThePeer() {
    // Answers an action with an HTTP response carrying the request's id, so only its type is
    // wrong; the ERROR sent back gets no reply.
    peer = request -> request.getHeader().type() != HeaderType.RPC_REQUEST ? null
        : EnvelopeFactory.createText(
            MessageFactory.buildStatusResponse(request.getHeader().id(), 200), "");
    RpcException thrown = assertThrows(RpcException.class,
        () -> client.callWithText("add", "", String.class));
    // The rejection surfaces as RpcException wrapping ResponseTypeException.
    assertInstanceOf(ResponseTypeException.class, thrown.getCause());
    String requestId = sent.get(0).at("/header/id").asText();
    // The second message is the ERROR report, carrying the rejected request's id.
    assertEquals("ERROR " + requestId + " INVALID_RESPONSE_TYPE \"\"",
        sent(1, "type", "id", "errorCode"));
  }

  @Test
  void anErrorReplyThrowsRpcErrorAndSendsNothingBack() {
    // The error header has a fresh id, not the request's, so the blocking client does not require
    // a matching id on an ERROR reply.
    peer = request -> EnvelopeFactory.createText(
        MessageFactory.buildErrorHeader("no such action", ErrorCodes.INVALID_RESPONSE_TYPE), "");
    RpcError error = assertThrows(RpcError.class, () -> client.callWithText("x", "", String.class));
    assertEquals("no such action", error.getErrorText());
    assertEquals(ErrorCodes.INVALID_RESPONSE_TYPE, error.getErrorCode());
    // Only the request went out: an ERROR reply is raised, not reported back.
    assertEquals(1, sent.size());
  }

  @Test
  void aRequestWithNoReplyThrowsMissingResponse() {
    peer = request -> null;
    MissingResponseException thrown = assertThrows(MissingResponseException.class,
        () -> client.executeCommand("uptime"));
    // The id is generated, so it is read back from the recorded request to build the expected
    // message.
    assertEquals("Response missing for request - " + sent.get(0).at("/header/id").asText(),
        thrown.getMessage());
  }

}
