package com.vivo.unionsdk.cmd;

/** Tells the service app the client reconnected after a lost connection. */
public class ClientReconnectRemoteCommand extends BaseCommand {
}
