/*
 * Fire-and-forget contract UcpRpcClient is built on; in the tests it is another observer's
 * onMessage.
 */
package com.ui.rpc.transport;

/**
 * Sends one serialized message over the caller's wire; replies come back through UcpObserver.
 */
public interface Transport {

  void send(byte[] data);

}
