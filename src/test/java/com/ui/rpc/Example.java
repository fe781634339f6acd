/*
 * Runs both client styles in one process. The blocking client's transport decodes the command,
 * prints it and answers at once with an exit response that reuses the request id. For the async
 * pair each client's transport is the other's observer, so a send is delivered synchronously into
 * the other side's subscribers; the server subscription answers path requests and prints anything
 * else.
 */
package com.ui.rpc;

import com.ui.core.protocol.header.EnvelopeFactory;
import com.ui.core.protocol.header.HeaderType;
import com.ui.core.protocol.header.http.HttpMethod;
import com.ui.message.builder.MessageFactory;
import com.ui.protocol.Mapper;
import com.ui.protocol.message.Envelope;
import com.ui.rpc.observer.UcpObserver;

import java.nio.charset.StandardCharsets;
import java.util.Optional;

/**
 * Plays the peer in-process: a blocking client answered by a lambda, then two async clients wired
 * back to back.
 */
public class Example {

  public static void main(String[] args) throws Exception {
    Mapper mapper = new Mapper();

    RpcClient blocking = new DefaultRpcClient(data -> {
      Envelope<String> request = mapper.deserialize(data, String.class);
      System.out.println("peer runs: " + request.getBody());
      byte[] output = "up 3 days".getBytes(StandardCharsets.UTF_8);
      return Optional.of(mapper.serialize(EnvelopeFactory.createBytes(
          MessageFactory.buildExitResponse(request.getHeader().id(), 0), output)));
    }, mapper);
    // The reply body arrives as bytes, here the UTF-8 text the lambda returned.
    byte[] output = blocking.executeCommand("uptime").get().getBody();
    System.out.println("command reply: " + new String(output, StandardCharsets.UTF_8));

    UcpObserver serverObserver = new UcpObserver(mapper);
    UcpObserver clientObserver = new UcpObserver(mapper);
    // Each client sends into the other's observer and listens on its own, so both observers must
    // exist before either client.
    UcpRpcClient server = new UcpRpcClient(clientObserver::onMessage, mapper, serverObserver);
    UcpRpcClient client = new UcpRpcClient(serverObserver::onMessage, mapper, clientObserver);
    server.subscribe(message -> {
      if (message.getHeader().type() == HeaderType.HTTP_REQUEST) {
        // Reusing the request id is what routes this reply to the client's pending call.
        server.respondText(message.getHeader().id(), 200, "hello, " + message.getBody());
      } else {
        System.out.println("server got push: " + message.getBody());
      }
    }, String.class);
    // The server subscription answers synchronously inside the send, so the reply has arrived
    // through clientObserver by the time get() runs.
    Envelope<String> reply = client.callPathText(HttpMethod.GET, "/greeting", "reader",
        String.class).get();
    System.out.println("path reply: " + reply.getBody());
    // A push expects no reply, so the server subscription only prints it.
    client.pushText("news", "the example is done");
  }

}
