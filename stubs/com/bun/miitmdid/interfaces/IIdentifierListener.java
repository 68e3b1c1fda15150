// Stand-in for the OAID SDK's listener type (another maker's SDK, not served anywhere): receives the supplier;
// the tree implements it through a dynamic proxy.
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
