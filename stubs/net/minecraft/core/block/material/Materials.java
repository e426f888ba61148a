package net.minecraft.core.block.material;

/**
 * Stand-in for the game's materials: the liquids.
 */
public final class Materials {
	public static final Material WATER = new Material();
	public static final Material LAVA = new Material();
	public static final Material ACID = new Material();
}
