package com.vivo.unionsdk.channel;

import com.vivo.unionsdk.net.LoadedData;

/** The channel check's answer: code 0 is success. */
public class QueryResult extends LoadedData {
    private String message;
    private boolean enabled;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Success depends only on the code, so code 1 gives false even when enabled is true.
     */
    public boolean isSuccess() {
        return getCode() == 0;
    }
}
