package com.vivo.unionsdk.cmd;

/** Tells the service app the game handles missed orders. */
public class MissOrderHandlerCommand extends BaseCommand {
}
