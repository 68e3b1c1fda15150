package com.vivo.unionsdk.cmd;

/** Asks the service app to stop the vibration. */
public class CancelVibrateCommand extends BaseCommand {
}
