package net.minecraft.core.block.material;

/**
 * Stand-in for the game's block material.
 */
public class Material {
}
