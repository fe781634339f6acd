// Stand-in for the protocol library: the base of every message header.
package com.ui.core.protocol.header;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.ui.core.protocol.header.action.ActionErrorResponse;
import com.ui.core.protocol.header.action.ActionRequest;
import com.ui.core.protocol.header.command.CommandRequest;
import com.ui.core.protocol.header.command.CommandResponse;
import com.ui.core.protocol.header.error.ErrorHeader;
import com.ui.core.protocol.header.http.HttpRequest;
import com.ui.core.protocol.header.http.HttpResponse;
import com.ui.core.protocol.header.log.LogMessage;
import com.ui.core.protocol.header.named.NamedRequest;

/**
 * Written as JSON with its HeaderType name under "type" and each field under its own name.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, property = "type")
@JsonSubTypes({
        @JsonSubTypes.Type(value = HttpRequest.class, name = "HTTP_REQUEST"),
        @JsonSubTypes.Type(value = HttpResponse.class, name = "HTTP_RESPONSE"),
        @JsonSubTypes.Type(value = ActionRequest.class, name = "RPC_REQUEST"),
        @JsonSubTypes.Type(value = ActionErrorResponse.class, name = "RPC_RESPONSE"),
        @JsonSubTypes.Type(value = CommandRequest.class, name = "CMD_REQUEST"),
        @JsonSubTypes.Type(value = CommandResponse.class, name = "CMD_RESPONSE"),
        @JsonSubTypes.Type(value = ErrorHeader.class, name = "ERROR"),
        @JsonSubTypes.Type(value = LogMessage.class, name = "LOG"),
        @JsonSubTypes.Type(value = NamedRequest.class, name = "NAMED")
})
public abstract class Header {
    private String id;
    private long timestamp;

    public String id() {
        return id;
    }

    public abstract HeaderType type();

    /**
     * Fills the header it was made with; B is the concrete builder, so chains keep its setters.
     */
    public abstract static class Builder<B extends Builder<B, H>, H extends Header> {
        protected final H header;

        protected Builder(H header) {
            this.header = header;
        }

        @SuppressWarnings("unchecked")
        public B setId(String id) {
            ((Header) header).id = id;
            return (B) this;
        }

        @SuppressWarnings("unchecked")
        public B setTimestamp(long timestamp) {
            ((Header) header).timestamp = timestamp;
            return (B) this;
        }

        public B withId(String id) {
            return setId(id);
        }

        public B withTimestamp(long timestamp) {
            return setTimestamp(timestamp);
        }

        public H build() {
            return header;
        }
    }
}
