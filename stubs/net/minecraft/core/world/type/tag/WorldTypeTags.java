package net.minecraft.core.world.type.tag;

import net.minecraft.core.data.tag.Tag;
import net.minecraft.core.world.type.WorldType;

/**
 * Stand-in for the game's world type tags.
 */
public final class WorldTypeTags {
	public static final Tag<WorldType> NETHER = new Tag<>("nether");
}
