package net.minecraft.client.gui;

/**
 * Stand-in for the game's photo mode screen: the fog fraction its slider sets.
 */
public class ScreenPhotoMode extends Screen {
	public float fog = 1.0f;

	public float getFog(float partialTick) {
		return fog;
	}
}
