package net.minecraft.core.item.material;

/**
 * Stand-in for the game's armour materials.
 */
public enum ArmorMaterial {
	LEATHER,
	IRON,
	GOLD,
	CHAINMAIL,
	DIAMOND,
	STEEL
}
