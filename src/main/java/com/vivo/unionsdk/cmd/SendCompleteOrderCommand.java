package com.vivo.unionsdk.cmd;

/** Reports orders the game completed (their transaction numbers). */
public class SendCompleteOrderCommand extends BaseCommand {
    public void setParams(String transNos) {
        put("transNos", transNos);
    }
}
