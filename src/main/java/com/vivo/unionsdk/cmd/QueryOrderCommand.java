package com.vivo.unionsdk.cmd;

/** Asks the service app for missed orders. */
public class QueryOrderCommand extends BaseCommand {
}
