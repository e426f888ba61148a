package net.minecraft.core.world.biome;

/**
 * Stand-in for the game's biome.
 */
public class Biome {
}
