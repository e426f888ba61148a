package net.minecraft.core.util.helper;

/**
 * Stand-in for the game's math helper.
 */
public final class MathHelper {
	public static float clamp(float value, float min, float max) {
		return Math.max(min, Math.min(max, value));
	}
}
