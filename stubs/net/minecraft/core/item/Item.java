package net.minecraft.core.item;

/**
 * Stand-in for the game's item: its name and durability.
 */
public class Item {
	public final String key;
	public final int maxDamage;

	public Item(String key, int maxDamage) {
		this.key = key;
		this.maxDamage = maxDamage;
	}
}
