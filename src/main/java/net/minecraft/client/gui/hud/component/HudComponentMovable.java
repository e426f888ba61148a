/*
 * Base for HUD components placed by a layout, adding one helper that subclasses call before
 * drawing: it turns blending on and, when isPreviewTranslucent is true, lowers the shared
 * GLRenderer colour so the following draws come out at a third of their alpha.
 */
package net.minecraft.client.gui.hud.component;

import net.minecraft.client.gui.hud.component.layout.Layout;
import net.minecraft.client.render.renderer.GLRenderer;
import net.minecraft.client.render.renderer.State;

public abstract class HudComponentMovable extends HudComponent {
	public HudComponentMovable(String key, int xSize, int ySize, Layout layout) {
		super(key, xSize, ySize, layout);
	}
	
	/**
	 * Enables blending; a translucent preview draws what follows at one third alpha.
	 */
	protected void renderTranslucency() {
		GLRenderer.enableState(State.BLEND);
		
		if (isPreviewTranslucent()) {
			GLRenderer.setColor4f(1.0f, 1.0f, 1.0f, 1.0f / 3.0f);
		}
	}
}
