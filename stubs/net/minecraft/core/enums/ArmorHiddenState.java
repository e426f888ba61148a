package net.minecraft.core.enums;

/**
 * Stand-in for the game's setting of when an armour bar is hidden.
 */
public enum ArmorHiddenState {
	NEVER,
	WHEN_NOT_WEARING,
	ALWAYS
}
