package net.minecraft.client.gui.hud.component.layout;

import net.minecraft.client.gui.hud.component.ComponentAnchor;
import net.minecraft.client.gui.hud.component.HudComponent;
import net.minecraft.client.gui.hud.component.HudComponents;

public abstract class Layout {
	/**
	 * The component's left edge in pixels.
	 */
	public abstract int getComponentX(HudComponent component, int xSizeScreen);
	
	/**
	 * The component's top edge in pixels.
	 */
	public abstract int getComponentY(HudComponent component, int ySizeScreen);
	
	/**
	 * Gives type{values}, with the values split by ','.
	 */
	public abstract String toSettingsString();
	
	public static Layout fromSettingsString(String settings) {
		String type = settings.substring(0, settings.indexOf('{'));
		String[] values = settings.substring(settings.indexOf('{') + 1, settings.lastIndexOf('}')).split(",");
		
		return switch (type) {
			case "absolute" -> new LayoutAbsolute(Float.parseFloat(values[0]), Float.parseFloat(values[1]), ComponentAnchor.valueOf(values[2]), Integer.parseInt(values[3]), Integer.parseInt(values[4]));
			// The parent is written by its key.
			case "snap" -> new LayoutSnap(HudComponents.INSTANCE.getComponent(values[0]), ComponentAnchor.valueOf(values[1]), ComponentAnchor.valueOf(values[2]), Integer.parseInt(values[3]), Integer.parseInt(values[4]));
			default -> throw new IllegalArgumentException("Unknown layout: " + type);
		};
	}
}
