// Stand-in for the Rong Cloud IM library: the base of every message content. The IM stores
// encode()'s bytes and rebuilds the content through the class's (byte[]) constructor.
package io.rong.imlib.model;

import android.os.Parcelable;

public abstract class MessageContent implements Parcelable {

    public MessageContent() {
    }

    public abstract byte[] encode();
}
