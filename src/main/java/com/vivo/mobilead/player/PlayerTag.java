package com.vivo.mobilead.player;

/**
 * Names the player's log tag.
 */
public class PlayerTag {
}
