/*
 * Per-tile queries ignore their position and return one fixed field, unlike the game, where light,
 * biome, temperature and humidity vary by place; only the material is looked up per tile.
 */
package net.minecraft.client.world;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.render.camera.Camera;
import net.minecraft.core.block.material.Material;
import net.minecraft.core.world.biome.Biome;
import net.minecraft.core.world.pos.TilePos;
import net.minecraft.core.world.type.WorldType;
import net.minecraft.core.world.weather.Weather;
import net.minecraft.core.world.weather.WeatherManager;

import org.joml.Vector3f;
import org.joml.Vector3fc;

/**
 * Stand-in for the game's client world: plain fields that the start and tests set, and the
 * material of each tile.
 */
public class WorldClient {
	public Weather currentWeather;
	public final WeatherManager weatherManager = new WeatherManager();
	public WorldType worldType = new WorldType();
	public Biome biome;
	public float lightBrightness = 1.0f;
	public double temperature = 0.5;
	public double humidity = 0.5;
	public final Vector3f skyColor = new Vector3f(0.5f, 0.7f, 1.0f);
	public final Vector3f fogColor = new Vector3f(0.7f, 0.8f, 1.0f);
	public final Map<TilePos, Material> materials = new HashMap<>();

	public Weather getCurrentWeather() {
		return currentWeather;
	}

	public WeatherManager getWeatherManager() {
		return weatherManager;
	}

	public float getLightBrightness(TilePos pos) {
		return lightBrightness;
	}

	public WorldType getWorldType() {
		return worldType;
	}

	public Biome getBlockBiome(TilePos pos) {
		return biome;
	}

	public Vector3fc getSkyColor(Camera camera, float partialTick) {
		return skyColor;
	}

	public Vector3fc getFogColor(Camera camera, float partialTick) {
		return fogColor;
	}

	public double getBlockTemperature(TilePos pos) {
		return temperature;
	}

	public double getBlockHumidity(TilePos pos) {
		return humidity;
	}

	public Material getBlockMaterial(TilePos pos) {
		return materials.get(pos);
	}
}
