package net.minecraft.client.gui.hud.component;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.hud.HudIngame;
import net.minecraft.client.gui.hud.component.layout.Layout;

/**
 * Stand-in for the game's subtitles box: its size, given by its
 * constructor. Drawing it is the game's, so it draws nothing.
 */
public class HudComponentSubtitles extends HudComponentMovable {
	public HudComponentSubtitles(String key, int xSize, int ySize, Layout layout) {
		super(key, xSize, ySize, layout);
	}

	@Override
	public void render(HudIngame hud, int xSizeScreen, int ySizeScreen, float partialTick) {
	}

	@Override
	public void renderPreview(Gui gui, Layout layout, int xSizeScreen, int ySizeScreen) {
	}
}
