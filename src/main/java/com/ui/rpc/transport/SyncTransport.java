/*
 * Blocking contract DefaultRpcClient is built on; in the tests an empty Optional makes a request
 * fail with MissingResponseException.
 */
package com.ui.rpc.transport;

import java.util.Optional;

/**
 * Sends one serialized message over the caller's wire and blocks for the reply, empty if none.
 */
public interface SyncTransport {

  Optional<byte[]> exchange(byte[] data);

}
