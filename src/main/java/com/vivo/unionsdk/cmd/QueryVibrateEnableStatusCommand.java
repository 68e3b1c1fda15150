package com.vivo.unionsdk.cmd;

/** Asks the service app whether vibration is enabled. */
public class QueryVibrateEnableStatusCommand extends BaseCommand {
}
