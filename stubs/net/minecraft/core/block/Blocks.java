package net.minecraft.core.block;

/**
 * Stand-in for the game's block registry: the fire blocks.
 */
public final class Blocks {
	public static final Block FIRE = new Block();
	public static final Block FIRE_SULFURIC = new Block();
}
