package net.minecraft.core.block;

import java.util.Set;

import net.minecraft.core.data.tag.Tag;

/**
 * Stand-in for the game's block: the tags it carries.
 */
public class Block {
	private final Set<Tag<Block>> tags;

	@SafeVarargs
	public Block(Tag<Block>... tags) {
		this.tags = Set.of(tags);
	}

	public boolean hasTag(Tag<Block> tag) {
		return tags.contains(tag);
	}
}
