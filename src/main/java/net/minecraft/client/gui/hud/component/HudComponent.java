package net.minecraft.client.gui.hud.component;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.ScreenHudEditor;
import net.minecraft.client.gui.hud.HudIngame;
import net.minecraft.client.gui.hud.component.layout.Layout;
import net.minecraft.client.option.KeyBinding;
import net.minecraft.client.option.Option;

public abstract class HudComponent {
	protected final Minecraft mc = Minecraft.getMinecraft();
	private final String key;
	private final int xSize;
	private final int ySize;
	private Layout layout;
	/**
	 * The options and key bindings shown beside this component in the HUD editor, in the order
	 * they were attached.
	 */
	private final Map<Option<?>, Supplier<?>> attachedOptions = new LinkedHashMap<>();
	private final Map<KeyBinding, Supplier<?>> attachedKeyBindings = new LinkedHashMap<>();
	
	public HudComponent(String key, int xSize, int ySize, Layout layout) {
		this.key = key;
		this.xSize = xSize;
		this.ySize = ySize;
		this.layout = layout;
	}
	
	public String getKey() {
		return key;
	}
	
	public Layout getLayout() {
		return layout;
	}
	
	public boolean isVisible() {
		return true;
	}
	
	public boolean isPreviewTranslucent() {
		return false;
	}
	
	/**
	 * 0 when the component is hidden, so what snaps to it closes up. The HUD editor keeps every
	 * component's room.
	 */
	public int getDisplayedXSize() {
		return isVisible() || mc.currentScreen instanceof ScreenHudEditor ? xSize : 0;
	}
	
	public int getDisplayedYSize() {
		return isVisible() || mc.currentScreen instanceof ScreenHudEditor ? ySize : 0;
	}
	
	public abstract void render(HudIngame hud, int xSizeScreen, int ySizeScreen, float partialTick);
	
	public abstract void renderPreview(Gui gui, Layout layout, int xSizeScreen, int ySizeScreen);
	
	public HudComponent addAttachedOption(Option<?> option, Supplier<?> supplier) {
		attachedOptions.put(option, supplier);
		return this;
	}
	
	public HudComponent addAttachedKeyBinding(KeyBinding keyBinding, Supplier<?> supplier) {
		attachedKeyBindings.put(keyBinding, supplier);
		return this;
	}
	
	/**
	 * Gives key{layout}, where the layout writes its own settings form.
	 */
	public String toSettingsString() {
		return key + "{" + layout.toSettingsString() + "}";
	}
	
	/**
	 * Takes what stands between the braces of toSettingsString and replaces the layout.
	 */
	public void fromSettingsString(String settings) {
		layout = Layout.fromSettingsString(settings);
	}
}
