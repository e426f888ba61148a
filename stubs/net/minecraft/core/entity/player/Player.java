package net.minecraft.core.entity.player;

import net.minecraft.core.entity.Entity;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.player.gamemode.Gamemode;

/**
 * Stand-in for the game's player: the armour worn, the acid warning and the game mode.
 */
public class Player extends Entity {
	public final Inventory inventory = new Inventory();
	public boolean acidVisualEffects;
	public Gamemode gamemode = Gamemode.SURVIVAL;

	public boolean shouldShowAcidVisualEffects() {
		return acidVisualEffects;
	}

	public Gamemode getGamemode() {
		return gamemode;
	}

	public static class Inventory {
		public final ItemStack[] armorInventory = new ItemStack[4];
	}
}
