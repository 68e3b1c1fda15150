package com.vivo.sdkplugin.request;

import com.vivo.unionsdk.cmd.BaseCommand;

/** Asks the service app to verify the partner's app id, access key, token and secret. */
public class VerifyRequest extends BaseCommand {
}
