package com.ui.rpc;

import com.ui.core.protocol.header.error.ErrorCodes;

/**
 * Keeps the error text and ErrorCodes as fields, apart from the exception message.
 */
public class RpcError extends RpcException {

  private final String errorText;

  private final ErrorCodes errorCode;

  public RpcError(String errorText, ErrorCodes errorCode) {
    this.errorText = errorText;
    this.errorCode = errorCode;
  }

  public String getErrorText() {
    return errorText;
  }

  public ErrorCodes getErrorCode() {
    return errorCode;
  }
}
