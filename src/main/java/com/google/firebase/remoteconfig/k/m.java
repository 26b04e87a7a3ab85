/*
 * Read-only view interface implemented by both l and its builder.
 */
package com.google.firebase.remoteconfig.k;

import com.google.protobuf.MessageLiteOrBuilder;

public interface m extends MessageLiteOrBuilder {
}
