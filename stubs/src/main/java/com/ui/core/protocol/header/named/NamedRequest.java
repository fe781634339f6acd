// Stand-in for the protocol library: a one-way push under a name.
package com.ui.core.protocol.header.named;

import com.ui.core.protocol.header.Header;
import com.ui.core.protocol.header.HeaderType;

public class NamedRequest extends Header {
    String name;

    @Override
    public HeaderType type() {
        return HeaderType.NAMED;
    }
}
