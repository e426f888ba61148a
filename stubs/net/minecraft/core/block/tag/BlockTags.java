package net.minecraft.core.block.tag;

import net.minecraft.core.block.Block;
import net.minecraft.core.data.tag.Tag;

/**
 * Stand-in for the game's block tags.
 */
public final class BlockTags {
	public static final Tag<Block> SULFURIC_FIRE_OVERLAY_SOURCE = new Tag<>("sulfuric_fire_overlay_source");
}
