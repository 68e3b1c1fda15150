// Stand-in for an ad SDK's bridge interface (not served on Maven Central): a call result with code,
// success flag, message and values, as valueset/builder implements it.
package com.bykv.vk.openvk.api.proto;

public interface Result {

    int code();

    boolean isSuccess();

    String message();

    ValueSet values();
}
