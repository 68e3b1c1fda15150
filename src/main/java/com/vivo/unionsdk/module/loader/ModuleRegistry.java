/*
 * Keeps one process-wide list of Module instances in registration order and starts them one after
 * another with a Context.
 */
package com.vivo.unionsdk.module.loader;

import android.content.Context;

import app.crypto.codec.StringDecryptor;

import com.vivo.unionsdk.dynamic.stability.CrashReporter;
import com.vivo.unionsdk.utils.LOG;

import java.util.ArrayList;
import java.util.List;

public class ModuleRegistry {
    private List<Module> modules = new ArrayList<Module>();

    private ModuleRegistry() {
    }

    public static ModuleRegistry getInstance() {
        return RegistryHolder.getInstance();
    }

    /**
     * Returns the live list, not a copy, so a caller that changes it changes what startModules
     * iterates.
     */
    public List<Module> getModules() {
        return this.modules;
    }

    /**
     * There is no duplicate check, so a module registered twice is started twice.
     */
    public void register(Module module) {
        this.modules.add(module);
    }

    public void startModules(Context context) {
        for (Module module : modules) {
            try {
                module.start(context);
            } catch (Throwable t) {
                // A failing module must not stop the remaining ones
                LOG.e(StringDecryptor.decryptString(new byte[]{}, 18), StringDecryptor.decryptString(new byte[]{}, 19), t);
                CrashReporter.getInstance().report(t, false);
            }
        }
    }

    /**
     * The single instance is built when RegistryHolder is first initialized, which the JVM does
     * once, on first use.
     */
    public static class RegistryHolder {
        private static final ModuleRegistry instance = new ModuleRegistry();

        public static ModuleRegistry getInstance() {
            return instance;
        }
    }
}
