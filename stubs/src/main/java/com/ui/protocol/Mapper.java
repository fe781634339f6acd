// Stand-in for the protocol library: writes an envelope as one JSON document and reads it back.
package com.ui.protocol;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.ui.core.protocol.header.Header;
import com.ui.protocol.message.Envelope;

import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * {"header": {"type": ..., "id": ..., "timestamp": ..., its fields}, "body": ...}: a text body is
 * a string, bytes are base64 and any other object is JSON.
 */
public class Mapper {
    private final ObjectMapper objectMapper = new ObjectMapper();

    public byte[] serialize(Envelope<?> envelope) {
        try {
            return objectMapper.writeValueAsBytes(envelope);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Rebuilds the header class that "type" names; with Void.class the body is not read.
     */
    public <T> Envelope<T> deserialize(byte[] data, Class<T> bodyType) {
        try {
            JsonNode root = objectMapper.readTree(data);
            Header header = objectMapper.treeToValue(root.get("header"), Header.class);
            T body = bodyType == Void.class
                    ? null
                    : objectMapper.treeToValue(root.get("body"), bodyType);
            return new Envelope<>(header, body);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
