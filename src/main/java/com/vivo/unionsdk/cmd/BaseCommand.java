/*
 * Models an outgoing command as a key plus string parameters. The key is the runtime simple class
 * name, so VerifyRequest sends "VerifyRequest". The parameters are serialized to JSON each time
 * they are requested.
 */
package com.vivo.unionsdk.cmd;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/** A command the SDK sends to the service app: a key and its parameters as JSON. */
public abstract class BaseCommand {
    private final String commandKey;
    protected final Map<String, String> params = new HashMap<>();

    protected BaseCommand() {
        // getClass is resolved at runtime, so each subclass gets its own name; an anonymous
        // subclass gets an empty one.
        this.commandKey = getClass().getSimpleName();
    }

    public String getCommandKey() {
        return commandKey;
    }

    public String getJsonArg() {
        return new JSONObject(params).toString();
    }

    /**
     * Keys that are already set are overwritten by the new values.
     */
    public void setParams(Map<String, String> values) {
        if (values != null) {
            params.putAll(values);
        }
    }

    protected void put(String key, Object value) {
        params.put(key, value == null ? null : String.valueOf(value));
    }

    @Override
    public String toString() {
        // The result is the key followed directly by the JSON, for example CancelVibrateCommand{}.
        return commandKey + getJsonArg();
    }
}
