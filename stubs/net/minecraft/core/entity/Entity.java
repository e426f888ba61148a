package net.minecraft.core.entity;

import net.minecraft.core.block.Block;

/**
 * Stand-in for the game's entity: the fire block it burns in, or null.
 */
public class Entity {
	public Block activeFireBlock;
}
