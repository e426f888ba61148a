package net.minecraft.core.item.block;

import net.minecraft.core.item.Item;

/**
 * Stand-in for the game's item of a block.
 */
public class ItemBlock extends Item {
	public ItemBlock(String key) {
		super(key, 0);
	}
}
