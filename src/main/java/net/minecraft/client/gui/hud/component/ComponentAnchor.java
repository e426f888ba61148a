package net.minecraft.client.gui.hud.component;

/**
 * A point on a component, as fractions of its width and height.
 */
public enum ComponentAnchor {
	TOP_LEFT(0.0f, 0.0f),
	TOP_CENTER(0.5f, 0.0f),
	TOP_RIGHT(1.0f, 0.0f),
	CENTER_LEFT(0.0f, 0.5f),
	CENTER(0.5f, 0.5f),
	CENTER_RIGHT(1.0f, 0.5f),
	BOTTOM_LEFT(0.0f, 1.0f),
	BOTTOM_CENTER(0.5f, 1.0f),
	BOTTOM_RIGHT(1.0f, 1.0f);
	
	public final float xPosition;
	public final float yPosition;
	
	ComponentAnchor(float xPosition, float yPosition) {
		this.xPosition = xPosition;
		this.yPosition = yPosition;
	}
}
