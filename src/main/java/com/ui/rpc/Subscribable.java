/*
 * Adds inbound delivery to an RpcClient: consumers get envelopes decoded to a given body type,
 * optionally filtered by a header predicate that also serves as the key for unsubscribing.
 */
package com.ui.rpc;

import com.ui.protocol.message.Envelope;
import com.ui.core.protocol.header.Header;

import java.util.function.Consumer;
import java.util.function.Predicate;

public interface Subscribable extends RpcClient {

  <T> void subscribe(Consumer<Envelope<T>> envelopeConsumer, Class<T> bodyType);

  <T> void subscribe(Predicate<Header> headerMatcher, Consumer<Envelope<T>> envelopeConsumer,
      Class<T> bodyType);

  void unsubscribe(Predicate<Header> headerMatcher);

}
