package net.minecraft.client.gui;

/**
 * Stand-in for the game's HUD editor screen.
 */
public class ScreenHudEditor extends Screen {
}
