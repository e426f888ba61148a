package net.minecraft.client.render.texture.stitcher;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the game's texture registry: one icon per name.
 */
public final class TextureRegistry {
	private static final Map<String, IconCoordinate> ICONS = new HashMap<>();

	public static IconCoordinate getTexture(String name) {
		return ICONS.computeIfAbsent(name, IconCoordinate::new);
	}
}
