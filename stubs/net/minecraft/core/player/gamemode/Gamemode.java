package net.minecraft.core.player.gamemode;

/**
 * Stand-in for the game's game modes.
 */
public enum Gamemode {
	SURVIVAL,
	CREATIVE;

	public boolean hasToolDurability() {
		return this == SURVIVAL;
	}
}
