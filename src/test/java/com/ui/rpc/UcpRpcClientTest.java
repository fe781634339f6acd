/*
 * Tests UcpRpcClient against a second UcpRpcClient on the same thread, each sending straight into
 * the other's observer, so every send is delivered and handled before it returns. The peer records
 * every header it receives in peerSaw, which lets tests read a request's id and answer it by hand;
 * the client's future is then checked with getNow, which never waits. A wrong reply type both
 * fails the future and is reported back to the peer, and subscriptions are checked for which
 * message types they receive.
 */
package com.ui.rpc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.ui.core.protocol.header.Header;
import com.ui.core.protocol.header.HeaderType;
import com.ui.core.protocol.header.error.ErrorCodes;
import com.ui.core.protocol.header.error.ErrorHeader;
import com.ui.core.protocol.header.http.HttpMethod;
import com.ui.core.protocol.header.log.LogLevel;
import com.ui.protocol.Mapper;
import com.ui.protocol.message.Envelope;
import com.ui.rpc.observer.UcpObserver;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;
import java.util.function.Predicate;

class UcpRpcClientTest {

  private final Mapper mapper = new Mapper();

  private final UcpObserver clientObserver = new UcpObserver(mapper);

  private final UcpObserver peerObserver = new UcpObserver(mapper);

  // Wired back to back: each one's transport is the other's observer.
  private final UcpRpcClient client = new UcpRpcClient(peerObserver::onMessage, mapper,
      clientObserver);

  private final UcpRpcClient peer = new UcpRpcClient(clientObserver::onMessage, mapper,
      peerObserver);

  /**
   * A plain ArrayList is enough because all delivery happens on the test thread.
   */
  private final List<Header> peerSaw = new ArrayList<>();

  private final List<Header> clientSaw = new ArrayList<>();

  UcpRpcClientTest() {
    // Subscribed in the constructor so that each test's first message to the peer lands at index
    // 0.
    peer.subscribe((Envelope<String> message) -> peerSaw.add(message.getHeader()), String.class);
  }

  @Test
  void aReplyThroughTheObserverCompletesTheFuture() {
    CompletableFuture<Envelope<String>> reply =
        client.callPathText(HttpMethod.GET, "/a", "", String.class);
    // Not done yet: the peer only records the request, and nothing answers until the next line.
    assertFalse(reply.isDone());
    peer.respondText(peerSaw.get(0).id(), 200, "pong");
    // getNow(null) returns at once; respondText routed the response back synchronously.
    assertEquals("pong", reply.getNow(null).getBody());
  }

  @Test
  void aReplyOfTheWrongTypeFailsTheFutureAndIsReportedToThePeer() {
    CompletableFuture<Envelope<String>> reply =
        client.callPathText(HttpMethod.GET, "/a", "", String.class);
    String requestId = peerSaw.get(0).id();
    // An exit-code reply to a path request is the wrong type.
    peer.respondExitCode(requestId, 0, new byte[0]);
    CompletionException thrown = assertThrows(CompletionException.class,
        () -> reply.getNow(null));
    assertInstanceOf(RpcException.class, thrown.getCause());
    // Index 1 is the error the client sent back after the request at index 0; it carries the
    // request id.
    ErrorHeader error = (ErrorHeader) peerSaw.get(1);
    assertEquals(requestId, error.id());
    assertEquals(ErrorCodes.INVALID_RESPONSE_TYPE, error.errorCode());
  }

  @Test
  void theDefaultSubscriptionSeesPushesAndRequestsButNotResponses() {
    client.subscribe((Envelope<String> message) -> clientSaw.add(message.getHeader()),
        String.class);
    peer.pushText("news", "hi");
    peer.executeCommand("uptime");
    // No request is waiting for this id, yet it is still a response and so is not delivered to the
    // default subscription.
    peer.respondText("r1", 200, "");
    // Only the push and the command request arrive; the response is left out.
    assertEquals(List.of(HeaderType.NAMED, HeaderType.CMD_REQUEST),
        clientSaw.stream().map(Header::type).toList());
  }

  @Test
  void aMatcherSubscriptionSeesWhatItAcceptsUntilUnsubscribed() {
    Predicate<Header> logs = header -> header.type() == HeaderType.LOG;
    client.subscribe(logs, (Envelope<String> message) -> clientSaw.add(message.getHeader()),
        String.class);
    // The LOG matcher rejects this push.
    peer.pushText("news", "hi");
    peer.log(LogLevel.INFO, "{}", "first");
    // Passes the same predicate instance that subscribed; a new lambda with the same logic would
    // be a different object.
    client.unsubscribe(logs);
    peer.log(LogLevel.INFO, "{}", "second");
    // Only the first log: the push failed the matcher and the second log came after unsubscribing.
    assertEquals(List.of(HeaderType.LOG), clientSaw.stream().map(Header::type).toList());
  }

}
