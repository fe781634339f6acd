/*
 * Unchecked, so callers need no throws clause; the tests find a ResponseTypeException as its cause
 * when a reply's type is rejected.
 */
package com.ui.rpc;

/**
 * Unchecked failure of a call: a missing reply, a rejected reply or an error from the peer.
 */
public class RpcException extends RuntimeException {

  public RpcException() {
  }

  public RpcException(String message) {
    super(message);
  }

  public RpcException(Throwable cause) {
    super(cause);
  }

}
