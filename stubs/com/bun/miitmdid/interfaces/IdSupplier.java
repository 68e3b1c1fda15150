// Stand-in for the OAID SDK's id supplier (another maker's SDK, not served anywhere): the ids it hands to the
// listener. Only the members called from the tree.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    String getOAID();

    String getVAID();
}
