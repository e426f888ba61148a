package net.minecraft.core.world.weather;

/**
 * Stand-in for the game's weather manager: how strong the current weather is.
 */
public class WeatherManager {
	public float intensity;
	public float power;

	public float getWeatherIntensity() {
		return intensity;
	}

	public float getWeatherPower() {
		return power;
	}
}
