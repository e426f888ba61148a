package net.minecraft.core.util.helper;

/**
 * Stand-in for the game's light index helper: block and sky light, 0 to 15 each, packed into one
 * index, which is the texel (block, sky) of the 16 by 16 light texture.
 */
public final class LightIndexHelper {
	public static int lightIndex2i(int block, int sky) {
		return sky << 4 | block;
	}
}
