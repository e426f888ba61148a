package net.minecraft.core.world.biome;

/**
 * Stand-in for the game's biome registry.
 */
public final class Biomes {
	public static final Biome NETHER_OLD_WORLD = new Biome();
}
