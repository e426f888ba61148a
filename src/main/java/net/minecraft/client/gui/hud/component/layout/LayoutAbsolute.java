/*
 * Places a component with a screen fraction, an anchor on the component and pixel offsets, and
 * writes these five values in the "absolute" form that Layout.fromSettingsString parses back.
 */
package net.minecraft.client.gui.hud.component.layout;

import net.minecraft.client.gui.hud.component.ComponentAnchor;
import net.minecraft.client.gui.hud.component.HudComponent;

/**
 * Puts the component's anchor at fractions x and y of the screen, plus the offsets.
 */
public class LayoutAbsolute extends Layout {
	private final float x;
	private final float y;
	private final ComponentAnchor anchor;
	private final int xOffset;
	private final int yOffset;
	
	public LayoutAbsolute(float x, float y, ComponentAnchor anchor) {
		this(x, y, anchor, 0, 0);
	}
	
	public LayoutAbsolute(float x, float y, ComponentAnchor anchor, int xOffset, int yOffset) {
		this.x = x;
		this.y = y;
		this.anchor = anchor;
		this.xOffset = xOffset;
		this.yOffset = yOffset;
	}
	
	@Override
	public int getComponentX(HudComponent component, int xSizeScreen) {
		// Each product is cut to an int on its own before the sum. Example: x 0.5, anchor
		// BOTTOM_CENTER, a 182 wide component on a 320 wide screen gives 160 + 0 - 91 = 69.
		return (int) (x * xSizeScreen) + xOffset - (int) (anchor.xPosition * component.getDisplayedXSize());
	}
	
	@Override
	public int getComponentY(HudComponent component, int ySizeScreen) {
		return (int) (y * ySizeScreen) + yOffset - (int) (anchor.yPosition * component.getDisplayedYSize());
	}
	
	@Override
	public String toSettingsString() {
		return "absolute{" + x + "," + y + "," + anchor + "," + xOffset + "," + yOffset + "}";
	}
}
