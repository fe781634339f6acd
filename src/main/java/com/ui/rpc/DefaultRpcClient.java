/*
 * Sends envelopes over a blocking transport: send serializes the envelope, exchanges the bytes
 * and, when a reply comes back, decodes and validates it with the shared responseDecoder before
 * returning an already completed future.
 */
package com.ui.rpc;

import com.ui.protocol.Mapper;
import com.ui.protocol.message.Envelope;
import com.ui.core.protocol.header.Header;
import com.ui.message.error.MessageKind;
import com.ui.rpc.transport.SyncTransport;

import java.util.Optional;
import java.util.concurrent.CompletableFuture;

public class DefaultRpcClient implements RpcClient {

  private final SyncTransport transport;

  private final Mapper mapper;

  public DefaultRpcClient(SyncTransport transport,
      Mapper mapper) {
    this.transport = transport;
    this.mapper = mapper;
  }

  @Override
  public <I, O> CompletableFuture<Envelope<O>> send(Envelope<I> envelope,
      Class<O> responseBodyType) {
    byte[] data = mapper.serialize(envelope);
    Optional<byte[]> response = transport.exchange(data);
    Header requestHeader = envelope.getHeader();
    // Failures surface synchronously: a validation RpcException from the decoder, or the
    // MissingResponseException below, is thrown by send itself and is not stored in a future.
    return response.map(responseDecoder(requestHeader, responseBodyType, mapper))
        .map(CompletableFuture::completedFuture)
        .orElseGet(() -> {
          // Only request types expect a response; others complete with no future.
          if (MessageKind.isAnyRequestType(envelope.getHeader().type())) {
            throw new MissingResponseException(requestHeader.id());
          }
          return null;
        });
  }

}
