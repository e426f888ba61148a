package net.minecraft.client.gui;

/**
 * Stand-in for the game's screen.
 */
public class Screen {
}
