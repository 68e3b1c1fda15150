package com.vivo.sdkplugin.request;

import com.vivo.unionsdk.cmd.BaseCommand;

/** Asks the service app for the pay order of the verified partner. */
public class PayOrderRequest extends BaseCommand {
}
