package net.minecraft.core.world.type;

import java.util.Set;

import net.minecraft.core.data.tag.Tag;

/**
 * Stand-in for the game's world type: the tags it carries.
 */
public class WorldType {
	private final Set<Tag<WorldType>> tags;

	@SafeVarargs
	public WorldType(Tag<WorldType>... tags) {
		this.tags = Set.of(tags);
	}

	public boolean hasTag(Tag<WorldType> tag) {
		return tags.contains(tag);
	}
}
