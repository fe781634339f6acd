/*
 * Signals that a request got no reply; the message names the request id.
 */
package com.ui.rpc;

public class MissingResponseException extends RpcException {

  public MissingResponseException(String requestId) {
    super("Response missing for request - " + requestId);
  }

}
