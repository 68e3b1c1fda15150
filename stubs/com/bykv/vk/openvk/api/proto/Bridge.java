// Stand-in for an ad SDK's bridge interface (not served on Maven Central): a call target taking a
// method id and a ValueSet of arguments, as valueset/builder implements it.
package com.bykv.vk.openvk.api.proto;

public interface Bridge {

    <T> T call(int method, ValueSet params, Class<T> callBackType);

    ValueSet values();
}
