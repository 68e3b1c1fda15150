/*
 * A Runnable that holds one agent id for its native run. The SocialLoginManager argument is
 * accepted but never stored.
 */
package com.torletor.login;

import android.support.util._5ligu;

public class AgentIdRunnable implements Runnable {
    public final int agentId;

    static {
        _5ligu.classes2Init0(673);
    }

    public AgentIdRunnable(SocialLoginManager manager, int agentId) {
        this.agentId = agentId;
    }

    @Override
    public native void run();
}
