/*
 * Sends over a fire-and-forget transport and receives through a shared observer that routes raw
 * bytes to listeners by header predicate. For request types, send first registers a one-shot
 * listener keyed on the request id. The returned future completes once that reply arrives and
 * passes validation.
 */
package com.ui.rpc;

import com.ui.protocol.Mapper;
import com.ui.protocol.message.Envelope;
import com.ui.core.protocol.header.Header;
import com.ui.message.error.MessageKind;
import com.ui.rpc.observer.UcpObserver;
import com.ui.rpc.transport.Transport;

import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;
import java.util.function.Predicate;

public class UcpRpcClient implements Subscribable {

  private final Transport transport;

  private final Mapper mapper;

  private final UcpObserver ucpObserver;

  public UcpRpcClient(Transport transport,
      Mapper mapper, UcpObserver ucpObserver) {
    this.transport = transport;
    this.mapper = mapper;
    this.ucpObserver = ucpObserver;
  }

  @Override
  public <I, O> CompletableFuture<Envelope<O>> send(Envelope<I> envelope,
      Class<O> responseBodyType) {
    byte[] data = mapper.serialize(envelope);
    Header header = envelope.getHeader();
    // Non-request messages get a null return; awaitResponse runs before transport.send so the
    // listener already exists when the message leaves.
    CompletableFuture<Envelope<O>> future =
        MessageKind.isAnyRequestType(header.type()) ? awaitResponse(header, responseBodyType) : null;
    transport.send(data);
    return future;
  }

  @Override
  public <T> void subscribe(Consumer<Envelope<T>> envelopeConsumer, Class<T> bodyType) {
    // Without a matcher, delivery is limited to headers whose type counts as a no-response type.
    subscribe(noResponseMatcher(), envelopeConsumer, bodyType);
  }

  @Override
  public <T> void subscribe(Predicate<Header> headerMatcher,
      Consumer<Envelope<T>> envelopeConsumer,
      Class<T> bodyType) {
    ucpObserver.subscribe(headerMatcher, data -> {
      Envelope<T> envelope = mapper.deserialize(data, bodyType);
      envelopeConsumer.accept(envelope);
    });
  }


  @Override
  public void unsubscribe(Predicate<Header> headerMatcher) {
    ucpObserver.unsubscribe(headerMatcher);
  }

  // Registers a one-shot listener for the response carrying the request's id.
  private <O> CompletableFuture<Envelope<O>> awaitResponse(Header requestHeader,
      Class<O> bodyType) {
    CompletableFuture<byte[]> responseFuture = new CompletableFuture<>();
    String requestId = requestHeader.id();
    // For request id "42", only a header whose id is "42" matches; because equals is called on the
    // request id, a response with a null id simply fails to match.
    Predicate<Header> headerIdMatcher = (Header responseHeader) -> requestId.equals(
        responseHeader.id());
    ucpObserver.subscribe(headerIdMatcher, responseFuture::complete);

    // The listener is removed whether decoding succeeds or throws, and unsubscribe receives the
    // same predicate object that was subscribed.
    return responseFuture.thenApply(responseDecoder(requestHeader, bodyType, mapper))
        .whenComplete((data, throwable) -> ucpObserver.unsubscribe(headerIdMatcher));
  }

  private Predicate<Header> noResponseMatcher() {
    return header -> MessageKind.isNoResponseType(header.type());
  }

}
