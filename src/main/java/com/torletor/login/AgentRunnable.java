package com.torletor.login;

import android.support.util._5ligu;

import com.sdk.api.SocialApi;

/**
 * A Runnable that keeps a SocialLoginManager, a name and a SocialApi agent in final fields. All
 * three are set once at construction, so its native run can use them on whichever thread executes
 * it.
 */
public class AgentRunnable implements Runnable {

    public final SocialLoginManager manager;
    public final String name;
    public final SocialApi agent;

    static {
        _5ligu.classes2Init0(543);
    }

    public AgentRunnable(SocialLoginManager manager, String name, SocialApi agent) {
        this.manager = manager;
        this.name = name;
        this.agent = agent;
    }

    @Override
    public native void run();
}
