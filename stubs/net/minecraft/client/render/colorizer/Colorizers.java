package net.minecraft.client.render.colorizer;

/**
 * Stand-in for the game's biome colourizers: water as a plain gradient over temperature and
 * humidity, 0 to 1 each.
 */
public final class Colorizers {
	public static final Colorizer water = new Colorizer();

	public static class Colorizer {
		public int getColor(double temperature, double humidity) {
			return (int) (temperature * 0x60) << 16 | (int) (0x40 + humidity * 0x80) << 8 | 0xff;
		}
	}
}
