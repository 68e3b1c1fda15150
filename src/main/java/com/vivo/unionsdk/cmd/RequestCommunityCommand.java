package com.vivo.unionsdk.cmd;

/** Asks the service app for the game's community state. */
public class RequestCommunityCommand extends BaseCommand {
}
