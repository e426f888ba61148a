package net.minecraft.core.world.weather;

import org.joml.Vector3f;

/**
 * Stand-in for the game's weather: how far it lets one see, and the colour it tints fog toward.
 */
public class Weather {
	private final float fogDistanceMultiplier;
	private final Vector3f fogColor;

	public Weather(float fogDistanceMultiplier, Vector3f fogColor) {
		this.fogDistanceMultiplier = fogDistanceMultiplier;
		this.fogColor = fogColor;
	}

	public float getFogDistanceMultiplier() {
		return fogDistanceMultiplier;
	}

	/**
	 * Blends the colour toward this weather's fog colour by amount.
	 */
	public float[] modifyFogColor(float r, float g, float b, float amount) {
		return new float[] {r + (fogColor.x - r) * amount, g + (fogColor.y - g) * amount, b + (fogColor.z - b) * amount};
	}
}
