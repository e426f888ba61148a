package net.minecraft.client.gui.hud;

import net.minecraft.client.gui.Gui;

/**
 * Stand-in for the game's in-game HUD: the tick counter.
 */
public class HudIngame extends Gui {
	public int updateCounter;
}
