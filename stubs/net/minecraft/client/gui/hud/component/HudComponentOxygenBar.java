package net.minecraft.client.gui.hud.component;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.hud.HudIngame;
import net.minecraft.client.gui.hud.component.layout.Layout;

/**
 * Stand-in for the game's oxygen bar: its size only. Drawing it is the game's, so it draws nothing.
 */
public class HudComponentOxygenBar extends HudComponentMovable {
	public HudComponentOxygenBar(String key, Layout layout) {
		super(key, 81, 9, layout);
	}

	@Override
	public void render(HudIngame hud, int xSizeScreen, int ySizeScreen, float partialTick) {
	}

	@Override
	public void renderPreview(Gui gui, Layout layout, int xSizeScreen, int ySizeScreen) {
	}
}
