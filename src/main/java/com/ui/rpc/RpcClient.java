/*
 * Defines an RPC client around one abstract send method. The default helpers each build a header
 * through MessageFactory, wrap the body as text, bytes or an object through EnvelopeFactory, and
 * pass the envelope to send. Helpers that start a call (actions, HTTP-style paths, commands)
 * return send's future, typed by the caller's response class. Replies, errors, pushes and logs
 * pass Void.class and ignore the result. responseDecoder is the shared step that implementations
 * use to turn raw reply bytes into a validated envelope.
 */
package com.ui.rpc;

import com.ui.protocol.Mapper;
import com.ui.protocol.message.Envelope;
import com.ui.core.protocol.header.EnvelopeFactory;
import com.ui.core.protocol.header.Header;
import com.ui.core.protocol.header.action.ActionRequest;
import com.ui.core.protocol.header.action.ActionErrorResponse;
import com.ui.core.protocol.header.command.CommandRequest;
import com.ui.core.protocol.header.command.CommandResponse;
import com.ui.core.protocol.header.error.ErrorCodes;
import com.ui.core.protocol.header.error.ErrorHeader;
import com.ui.core.protocol.header.http.HttpMethod;
import com.ui.core.protocol.header.http.HttpRequest;
import com.ui.core.protocol.header.http.HttpResponse;
import com.ui.core.protocol.header.log.LogMessage;
import com.ui.core.protocol.header.log.LogLevel;
import com.ui.core.protocol.header.named.NamedRequest;
import com.ui.message.builder.MessageFactory;
import com.ui.message.error.MessageException;
import com.ui.message.error.ResponseValidator;

import java.util.concurrent.CompletableFuture;
import java.util.function.Function;

public interface RpcClient {


  <I, O> CompletableFuture<Envelope<O>> send(Envelope<I> envelope, Class<O> responseBodyType);

  // Deserializes a response; if it fails validation against the request, an error is sent back
  // and the failure is rethrown.
  default <O> Function<byte[], Envelope<O>> responseDecoder(Header requestHeader,
      Class<O> responseBodyType, Mapper mapper) {
    // Returns a function instead of decoding at once, so an implementation can apply it whenever a
    // reply is at hand, either by mapping an Optional or by chaining a future.
    return data -> {
      // Deserialization runs before the try block, so a mapper failure propagates unchanged and
      // sends no error back.
      Envelope<O> response = mapper.deserialize(data, responseBodyType);
      try {
        // Validation signals a mismatch between request and response headers by throwing
        // MessageException.
        new ResponseValidator(requestHeader, response.getHeader()).validate();
        return response;
      } catch (MessageException ex) {
        // The error header reuses the request's id so the peer can tie the rejection to its own
        // message; because sendErrorResponse goes through send, decoding a bad reply triggers an
        // outbound message.
        sendErrorResponse(ex.toHeader(requestHeader.id()));
        // The error reply is already sent by this point; callers then see the validation failure
        // wrapped in the client's own RpcException type.
        throw new RpcException(ex);
      }
    };
  }

  default void sendErrorResponse(ErrorHeader errorHeader) {
    // An error envelope built here always carries an empty text body.
    Envelope<String> errorEnvelope = EnvelopeFactory.createText(errorHeader, "");
    send(errorEnvelope, Void.class);
  }

  /**
   * The action name goes into the ActionRequest header and the string becomes the text body; the
   * returned future's body type is responseBodyType.
   */
  default <O> CompletableFuture<Envelope<O>> callWithText(String action, String stringBody,
      Class<O> responseBodyType) {
    ActionRequest header = MessageFactory.buildActionRequest(action);
    Envelope<String> requestEnvelope = EnvelopeFactory.createText(header, stringBody);
    return send(requestEnvelope, responseBodyType);
  }

  default <O> CompletableFuture<Envelope<O>> callWithBytes(String action, byte[] body,
      Class<O> responseBodyType) {
    ActionRequest header = MessageFactory.buildActionRequest(action);
    Envelope<byte[]> requestEnvelope = EnvelopeFactory.createBytes(header, body);
    return send(requestEnvelope, responseBodyType);
  }

  /**
   * Like callWithText, except the body is handed to EnvelopeFactory as an object, so its encoding
   * is left to the Mapper when send serializes the envelope.
   */
  default <I, O> CompletableFuture<Envelope<O>> callWithObject(String action, I body,
      Class<O> responseBodyType) {
    ActionRequest header = MessageFactory.buildActionRequest(action);
    Envelope<I> requestEnvelope = EnvelopeFactory.createObject(header, body);
    return send(requestEnvelope, responseBodyType);
  }

  /**
   * An error reply names the message id it answers, plus a free-text reason and a numeric code;
   * the result of send is discarded.
   */
  default void sendErrorText(String id, String errorText, int errorCode, String stringBody) {
    ActionErrorResponse header = MessageFactory.buildErrorResponse(id, errorText, errorCode);
    Envelope<String> responseEnvelope = EnvelopeFactory.createText(header, stringBody);
    send(responseEnvelope, Void.class);
  }

  default void sendErrorBytes(String id, String errorText, int errorCode, byte[] body) {
    ActionErrorResponse header = MessageFactory.buildErrorResponse(id, errorText, errorCode);
    Envelope<byte[]> responseEnvelope = EnvelopeFactory.createBytes(header, body);
    send(responseEnvelope, Void.class);
  }

  default <I> void sendErrorObject(String id, String errorText, int errorCode, I body) {
    ActionErrorResponse header = MessageFactory.buildErrorResponse(id, errorText, errorCode);
    Envelope<I> responseEnvelope = EnvelopeFactory.createObject(header, body);
    send(responseEnvelope, Void.class);
  }

  /**
   * Builds an HTTP-style request from a method and a path instead of an action name, then follows
   * the same envelope-and-send path as the action calls.
   */
  default <O> CompletableFuture<Envelope<O>> callPathText(HttpMethod method, String path,
      String stringBody,
      Class<O> responseBodyType) {
    HttpRequest header = MessageFactory.buildHttpRequest(method, path);
    Envelope<String> requestEnvelope = EnvelopeFactory.createText(header, stringBody);
    return send(requestEnvelope, responseBodyType);
  }

  default <O> CompletableFuture<Envelope<O>> callPathBytes(HttpMethod method, String path,
      byte[] body,
      Class<O> responseBodyType) {
    HttpRequest header = MessageFactory.buildHttpRequest(method, path);
    Envelope<byte[]> requestEnvelope = EnvelopeFactory.createBytes(header, body);
    return send(requestEnvelope, responseBodyType);
  }

  default <I, O> CompletableFuture<Envelope<O>> callPathObject(HttpMethod method, String path,
      I body,
      Class<O> responseBodyType) {
    HttpRequest header = MessageFactory.buildHttpRequest(method, path);
    Envelope<I> requestEnvelope = EnvelopeFactory.createObject(header, body);
    return send(requestEnvelope, responseBodyType);
  }

  /**
   * Answers an earlier message by its id with a numeric status code; no reply is awaited.
   */
  default void respondText(String id, int statusCode, String stringBody) {
    HttpResponse header = MessageFactory.buildStatusResponse(id, statusCode);
    Envelope<String> responseEnvelope = EnvelopeFactory.createText(header, stringBody);
    send(responseEnvelope, Void.class);
  }

  default void respondBytes(String id, int statusCode, byte[] body) {
    HttpResponse header = MessageFactory.buildStatusResponse(id, statusCode);
    Envelope<byte[]> responseEnvelope = EnvelopeFactory.createBytes(header, body);
    send(responseEnvelope, Void.class);
  }

  default <I> void respondObject(String id, int statusCode, I body) {
    HttpResponse header = MessageFactory.buildStatusResponse(id, statusCode);
    Envelope<I> responseEnvelope = EnvelopeFactory.createObject(header, body);
    send(responseEnvelope, Void.class);
  }

  /**
   * The command string travels as the text body of a CommandRequest whose header is built without
   * arguments; the reply body is always decoded as raw bytes.
   */
  default CompletableFuture<Envelope<byte[]>> executeCommand(String command) {
    CommandRequest header = MessageFactory.buildEmptyRequest();
    Envelope<String> requestEnvelope = EnvelopeFactory.createText(header, command);
    return send(requestEnvelope, byte[].class);
  }

  /**
   * Replies to a command by its id with the exit code, carrying any output as a byte body.
   */
  default void respondExitCode(String id, long exitCode, byte[] body) {
    CommandResponse header = MessageFactory.buildExitResponse(id, exitCode);
    Envelope<byte[]> responseEnvelope = EnvelopeFactory.createBytes(header, body);
    send(responseEnvelope, Void.class);
  }

  /**
   * Unlike sendErrorText, this error header takes an ErrorCodes value and no message id.
   */
  default void sendErrorCode(String errorText, ErrorCodes errorCode) {
    ErrorHeader header = MessageFactory.buildErrorHeader(errorText, errorCode);
    Envelope<String> requestEnvelope = EnvelopeFactory.createText(header, "");
    send(requestEnvelope, Void.class);
  }


  /**
   * Pushes a message identified by name; the future returned by send is dropped, so no reply is
   * consumed.
   */
  default void pushText(String name, String stringBody) {
    NamedRequest header = MessageFactory.buildNamedRequest(name);
    Envelope<String> requestEnvelope = EnvelopeFactory.createText(header, stringBody);
    send(requestEnvelope, Void.class);
  }

  default void pushBytes(String name, byte[] body) {
    NamedRequest header = MessageFactory.buildNamedRequest(name);
    Envelope<byte[]> requestEnvelope = EnvelopeFactory.createBytes(header, body);
    send(requestEnvelope, Void.class);
  }

  default <I> void pushObject(String name, I body) {
    NamedRequest header = MessageFactory.buildNamedRequest(name);
    Envelope<I> requestEnvelope = EnvelopeFactory.createObject(header, body);
    send(requestEnvelope, Void.class);
  }

  /**
   * The metadata string goes into the header and the log text becomes the body.
   */
  default void log(LogLevel level, String metaJson, String logMessage) {
    LogMessage header = MessageFactory.buildLogMessage(level, metaJson);
    Envelope<String> requestEnvelope = EnvelopeFactory.createText(header, logMessage);
    send(requestEnvelope, Void.class);
  }
}
