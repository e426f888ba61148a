/*
 * Places a component relative to another component, asking the parent's own layout for its
 * position, so a chain of snaps ends at whatever layout the first parent in it uses. Nothing is
 * cached: every call works the position out again, so moving, resizing or hiding a parent moves
 * everything snapped after it.
 */
package net.minecraft.client.gui.hud.component.layout;

import net.minecraft.client.gui.hud.component.ComponentAnchor;
import net.minecraft.client.gui.hud.component.HudComponent;

/**
 * Puts the component's anchor on the parent's parentAnchor point, plus the offsets. A hidden
 * parent has no size, so its points all fall on its corner and the component closes up.
 */
public class LayoutSnap extends Layout {
	private final HudComponent parent;
	private final ComponentAnchor parentAnchor;
	private final ComponentAnchor anchor;
	private final int xOffset;
	private final int yOffset;
	
	public LayoutSnap(HudComponent parent, ComponentAnchor parentAnchor, ComponentAnchor anchor) {
		this(parent, parentAnchor, anchor, 0, 0);
	}
	
	public LayoutSnap(HudComponent parent, ComponentAnchor parentAnchor, ComponentAnchor anchor, int xOffset, int yOffset) {
		this.parent = parent;
		this.parentAnchor = parentAnchor;
		this.anchor = anchor;
		this.xOffset = xOffset;
		this.yOffset = yOffset;
	}
	
	@Override
	public int getComponentX(HudComponent component, int xSizeScreen) {
		// The parent's anchor point is its left edge plus the parentAnchor fraction of its
		// displayed width. For a parent at 69 that is 182 wide with TOP_RIGHT, this gives 69 + 182
		// = 251.
		int parentX = parent.getLayout().getComponentX(parent, xSizeScreen) + (int) (parentAnchor.xPosition * parent.getDisplayedXSize());
		return parentX + xOffset - (int) (anchor.xPosition * component.getDisplayedXSize());
	}
	
	@Override
	public int getComponentY(HudComponent component, int ySizeScreen) {
		int parentY = parent.getLayout().getComponentY(parent, ySizeScreen) + (int) (parentAnchor.yPosition * parent.getDisplayedYSize());
		return parentY + yOffset - (int) (anchor.yPosition * component.getDisplayedYSize());
	}
	
	@Override
	public String toSettingsString() {
		// Only the parent's key is stored, so reading this back needs a component with that key
		// registered in HudComponents.
		return "snap{" + parent.getKey() + "," + parentAnchor + "," + anchor + "," + xOffset + "," + yOffset + "}";
	}
}
