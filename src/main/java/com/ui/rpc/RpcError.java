package com.ui.rpc;

import com.ui.protocol.message.header.error.ErrorCode;

/**
 * Keeps the error text and ErrorCode as fields, apart from the exception message.
 */
public class RpcError extends RpcException {

  private final String errorText;

  private final ErrorCode errorCode;

  public RpcError(String errorText, ErrorCode errorCode) {
    this.errorText = errorText;
    this.errorCode = errorCode;
  }

  public String getErrorText() {
    return errorText;
  }

  public ErrorCode getErrorCode() {
    return errorCode;
  }
}
