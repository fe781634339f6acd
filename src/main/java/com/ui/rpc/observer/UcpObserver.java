/*
 * Decodes only the header of each incoming message and hands the raw bytes to every subscriber
 * whose predicate accepts that header, so each subscriber decodes the body into its own type.
 * Subscriptions are keyed by the predicate object, which for a lambda means identity, so
 * unsubscribing needs the very instance that subscribed.
 */
package com.ui.rpc.observer;

import com.ui.core.protocol.header.Header;
import com.ui.protocol.Mapper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;
import java.util.function.Predicate;

/**
 * Routes each incoming message to the subscribers whose matcher accepts its header.
 */
public class UcpObserver {

  private final Mapper mapper;

  // Keyed by the matcher instance; a subscriber may unsubscribe while a message is delivered.
  private final Map<Predicate<Header>, Consumer<byte[]>> subscribers = new ConcurrentHashMap<>();

  public UcpObserver(Mapper mapper) {
    this.mapper = mapper;
  }

  public void subscribe(Predicate<Header> headerMatcher, Consumer<byte[]> dataConsumer) {
    // Subscribing the same predicate again replaces its consumer rather than adding a second one.
    subscribers.put(headerMatcher, dataConsumer);
  }

  public void unsubscribe(Predicate<Header> headerMatcher) {
    subscribers.remove(headerMatcher);
  }

  /**
   * The caller's transport calls this for each message it receives.
   */
  public void onMessage(byte[] data) {
    Header header = mapper.deserialize(data, Void.class).getHeader();
    // ConcurrentHashMap iteration does not throw if a consumer subscribes or unsubscribes
    // mid-delivery, though that change may or may not be seen for this message; a message no
    // predicate accepts is dropped.
    subscribers.forEach((matcher, consumer) -> {
      if (matcher.test(header)) {
        consumer.accept(data);
      }
    });
  }

}
