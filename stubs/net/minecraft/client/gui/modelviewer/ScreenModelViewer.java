package net.minecraft.client.gui.modelviewer;

import net.minecraft.client.gui.Screen;

/**
 * Stand-in for the game's model viewer screen: its background colour.
 */
public class ScreenModelViewer extends Screen {
	public final float[] backgroundFogColor = {0.25f, 0.25f, 0.25f};

	public float[] getBackgroundFogColor() {
		return backgroundFogColor;
	}
}
