/*
 * Loads plugin classes from a dex path, with a second host loader attached after construction for
 * classes shared with the host. Names under the shared prefix go straight to that host loader when
 * it is set. All other names go through the normal DexClassLoader lookup first and fall back to
 * the host loader if that lookup throws.
 */
package com.vivo.unionsdk.client.loader;

import android.text.TextUtils;

import com.vivo.unionsdk.utils.LOG;

import dalvik.system.DexClassLoader;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecryptor;

public class PluginClassLoader extends DexClassLoader {
    /**
     * Separate from the parent given to the constructor; while it is null, the shared-prefix
     * shortcut is skipped.
     */
    private ClassLoader parentLoader;

    public PluginClassLoader(String dexPath, String optimizedDirectory, String librarySearchPath, ClassLoader parent) {
        super(dexPath, optimizedDirectory, librarySearchPath, parent);
    }

    public void setParentLoader(ClassLoader classLoader) {
        this.parentLoader = classLoader;
    }

    @Override
    public Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        ClassLoader classLoader = this.parentLoader;
        // Classes under the shared prefix always come from the host loader.
        if (classLoader != null && !TextUtils.isEmpty(name) && name.startsWith(StringDecryptor.decryptString(new byte[]{}, 94))) {
            return classLoader.loadClass(name);
        }
        try {
            return super.loadClass(name, resolve);
        } catch (Throwable unused) {
            LOG.d(StringDecryptor.decryptString(new byte[]{}, 200), StringDecoder.decodeString(new byte[]{}, 196) + name);
            // Any Throwable from the normal lookup, not only ClassNotFoundException, sends the
            // name here, and the resolve flag is not passed on.
            return this.parentLoader.loadClass(name);
        }
    }
}
