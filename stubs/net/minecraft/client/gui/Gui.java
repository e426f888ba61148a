package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.render.texture.stitcher.IconCoordinate;

/**
 * Stand-in for the game's GUI drawing: each call is kept as one line of text, which the start
 * prints and tests read.
 */
public class Gui {
	public final List<String> drawCalls = new ArrayList<>();

	public void drawRect(int x1, int y1, int x2, int y2, int argb) {
		drawCalls.add(String.format("drawRect %d %d %d %d %08x", x1, y1, x2, y2, argb));
	}

	public void drawGuiIcon(int x, int y, int width, int height, IconCoordinate icon) {
		drawCalls.add(String.format("drawGuiIcon %d %d %d %d %s", x, y, width, height, icon.name()));
	}
}
