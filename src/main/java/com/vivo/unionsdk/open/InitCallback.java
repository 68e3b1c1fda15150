package com.vivo.unionsdk.open;

/** The game's init callback, carried through {@link VivoConfigInfo} to the client. */
public interface InitCallback {
}
