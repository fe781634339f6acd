// Stand-in for the protocol library: builds NamedRequest headers.
package com.ui.core.protocol.header.named;

import com.ui.core.protocol.header.Header;

public class NamedRequestBuilder extends Header.Builder<NamedRequestBuilder, NamedRequest> {
    public NamedRequestBuilder() {
        super(new NamedRequest());
    }

    public NamedRequestBuilder setName(String name) {
        header.name = name;
        return this;
    }
}
