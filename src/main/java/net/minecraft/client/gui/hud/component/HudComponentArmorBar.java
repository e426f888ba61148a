package net.minecraft.client.gui.hud.component;

import java.awt.Color;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.ScreenHudEditor;
import net.minecraft.client.gui.hud.HudIngame;
import net.minecraft.client.gui.hud.component.layout.Layout;
import net.minecraft.client.option.GameSettings;
import net.minecraft.client.render.renderer.GLRenderer;
import net.minecraft.client.render.renderer.State;
import net.minecraft.client.render.texture.stitcher.IconCoordinate;
import net.minecraft.client.render.texture.stitcher.TextureRegistry;
import net.minecraft.core.enums.ArmorHiddenState;
import net.minecraft.core.enums.HumanArmorShape;
import net.minecraft.core.enums.IArmorShape;
import net.minecraft.core.item.Item;
import net.minecraft.core.item.ItemArmor;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.item.Items;
import net.minecraft.core.item.block.ItemBlock;
import net.minecraft.core.item.material.ArmorMaterial;

import org.jetbrains.annotations.Nullable;

public class HudComponentArmorBar extends HudComponentMovable {
	/**
	 * Material is null for empty pieces, so all empty icons of a shape share a key.
	 */
	private record ArmorIconKey(IArmorShape shape, ArmorState state, @Nullable ArmorMaterial material, boolean isFlipped) {
		@Nullable
		public ArmorMaterial material() {
			return this.material;
		}
	}
	
	private final Map<ArmorIconKey, IconCoordinate> icons = new HashMap<>();
	
	private record ArmorPiece(IArmorShape shape, @Nullable ArmorMaterial material, @Nullable String customId, ArmorState state, double currentDurability, double maxDurability) {
		public boolean isCustom() {
			return customId != null;
		}
		
		@Nullable
		public ArmorMaterial material() {
			return this.material;
		}
		
		@Nullable
		public String customId() {
			return this.customId;
		}
	}
	
	private record CustomIconKey(IArmorShape shape, ArmorState state, String customId, boolean isFlipped) {
	}
	
	private final Map<CustomIconKey, IconCoordinate> customIcons = new HashMap<>();
	
	public static final Map<IArmorShape, String> SHAPE_MAP = new HashMap<>();
	public static final Map<ArmorMaterial, String> MATERIAL_MAP = new HashMap<>();
	
	private final IArmorShape targetShape;
	
	public static enum ArmorState {
		EMPTY,
		HALF,
		FULL,
		INFINITE;
		
		public String getRegistry() {
			return name().toLowerCase();
		}
		
		/**
		 * Max <= 0 is INFINITE and is checked before current <= 0 (EMPTY). Above 50% is FULL:
		 * 51/100 is FULL, while 50/100 is HALF.
		 */
		public static ArmorState calculate(double currentDurability, double maxDurability) {
			if (maxDurability <= 0) {
				return INFINITE;
			} else if (currentDurability <= 0) {
				return EMPTY;
			}
			
			double durabilityPercentage = currentDurability / maxDurability;
			
			if (durabilityPercentage > 0.5) {
				return FULL;
			} else {
				return HALF;
			}
		}
	}
	
	public HudComponentArmorBar(String key, Layout layout, IArmorShape targetShape) {
		// 9 wide, 12 tall: icon plus durability bar.
		super(key, 9, 12, layout);
		this.targetShape = targetShape;
	}

	@Override
	public int getDisplayedYSize() {
		// 12 rows covers the 9-pixel icon plus the bar at y+10..y+12. Only 9 rows are reported
		// when nothing or an empty piece is worn. The editor always reserves 12.
		int baseSize = super.getDisplayedYSize();
		
		if (baseSize == 0) {
			return 0;
		} else if (mc.currentScreen instanceof ScreenHudEditor) {
			return 12;
		} else {
			ArmorPiece piece = getWornArmorPiece();
			
			if (piece == null || piece.state == ArmorState.EMPTY) {
				return 9;
			} else {
				return 12;
			}
		}
	}
	
	private boolean isFlipped() {
		if (targetShape == HumanArmorShape.HEAD) {
			return GameSettings.FLIP_HELMET_BAR.value;
		} else if (targetShape == HumanArmorShape.CHEST) {
			return GameSettings.FLIP_CHESTPLATE_BAR.value;
		} else if (targetShape == HumanArmorShape.LEGS) {
			return GameSettings.FLIP_LEGGINGS_BAR.value;
		} else if (targetShape == HumanArmorShape.BOOTS) {
			return GameSettings.FLIP_BOOTS_BAR.value;
		}
		
		// Shapes other than the four human ones are never flipped.
		return false;
	}
	
	private ArmorHiddenState getHiddenState() {
		if (targetShape == HumanArmorShape.HEAD) {
			return GameSettings.HIDE_HELMET_BAR.value;
		} else if (targetShape == HumanArmorShape.CHEST) {
			return GameSettings.HIDE_CHESTPLATE_BAR.value;
		} else if (targetShape == HumanArmorShape.LEGS) {
			return GameSettings.HIDE_LEGGINGS_BAR.value;
		} else if (targetShape == HumanArmorShape.BOOTS) {
			return GameSettings.HIDE_BOOTS_BAR.value;
		}
		
		// Shapes other than the four human ones are never hidden by setting.
		return ArmorHiddenState.NEVER;
	}

	private IconCoordinate getIconForState(ArmorPiece piece, boolean isFlipped) {
		if (piece.isCustom()) {
			CustomIconKey key = new CustomIconKey(piece.shape, piece.state, piece.customId, isFlipped);
			return customIcons.computeIfAbsent(key, this::loadCustomIcon);
		}
		
		// Empty icons ignore material, so the material is dropped from the key. All empty pieces
		// of one shape and flip then share one cache entry.
		ArmorMaterial fetchMaterial = piece.state == ArmorState.EMPTY ? null : piece.material;
		
		ArmorIconKey key = new ArmorIconKey(piece.shape, piece.state, fetchMaterial, isFlipped);
		return icons.computeIfAbsent(key, this::loadArmorIcon);
	}
	
	private IconCoordinate loadCustomIcon(CustomIconKey key) {
		// Shapes not in SHAPE_MAP resolve to an "unknown" directory.
		String shapeDir = SHAPE_MAP.getOrDefault(key.shape, "unknown");
		
		// Only the half icon has a flipped variant, for example "helmet/half/flipped/leather";
		// empty, full and infinite paths ignore the flip setting.
		boolean applyFlip = key.isFlipped && key.state == ArmorState.HALF;
		
		String stateDir = key.state.getRegistry() + (applyFlip ? "/flipped" : "");
		
		String path = "minecraft:gui/hud/armor/" + shapeDir + "/" + stateDir + "/" + key.customId;
		
		return TextureRegistry.getTexture(path);
	}
	
	private IconCoordinate loadArmorIcon(ArmorIconKey key) {
		String shapeDir = SHAPE_MAP.getOrDefault(key.shape, "unknown");
		
		boolean applyFlip = key.isFlipped && key.state == ArmorState.HALF;
		
		String stateDir = key.state.getRegistry() + (applyFlip ? "/flipped" : "");
		
		if (key.state == ArmorState.EMPTY) {
			String path = "minecraft:gui/hud/armor/" + shapeDir + "/" + stateDir + "/empty";
			
			return TextureRegistry.getTexture(path);
		}
		
		// Materials not in MATERIAL_MAP resolve to "unknown".
		String matDir = MATERIAL_MAP.getOrDefault(key.material, "unknown");
		String path = "minecraft:gui/hud/armor/" + shapeDir + "/" + stateDir + "/" + matDir;
		
		return TextureRegistry.getTexture(path);
	}
	
	@Override
	public boolean isVisible() {
		// ALWAYS hides regardless of immersive mode. WHEN_NOT_WEARING also hides empty pieces, not
		// only missing ones.
		ArmorHiddenState hiddenState = getHiddenState();
		
		if (hiddenState == ArmorHiddenState.ALWAYS) {
			return false;
		} else if (!GameSettings.IMMERSIVE_MODE.drawHotbar()) {
			return false;
		} else if (hiddenState == ArmorHiddenState.WHEN_NOT_WEARING) {
			ArmorPiece piece = getWornArmorPiece();
			
			return piece != null && piece.state != ArmorState.EMPTY;
		}
		
		return true;
	}
	
	@Override
	public boolean isPreviewTranslucent() {
		return getHiddenState() == ArmorHiddenState.ALWAYS;
	}
	
	private final Random random = new Random();
	
	public record CustomItemData(IArmorShape shape, String id) {
	}
	public static final Map<Item, CustomItemData> CUSTOM_ITEM_MAP = new HashMap<>();
	
	static {
		SHAPE_MAP.put(HumanArmorShape.HEAD, "helmet");
		SHAPE_MAP.put(HumanArmorShape.CHEST, "chestplate");
		SHAPE_MAP.put(HumanArmorShape.LEGS, "leggings");
		SHAPE_MAP.put(HumanArmorShape.BOOTS, "boots");
		
		MATERIAL_MAP.put(ArmorMaterial.LEATHER, "leather");
		MATERIAL_MAP.put(ArmorMaterial.IRON, "iron");
		MATERIAL_MAP.put(ArmorMaterial.GOLD, "gold");
		MATERIAL_MAP.put(ArmorMaterial.CHAINMAIL, "chainmail");
		MATERIAL_MAP.put(ArmorMaterial.DIAMOND, "diamond");
		MATERIAL_MAP.put(ArmorMaterial.STEEL, "steel");
		
		CUSTOM_ITEM_MAP.put(Items.ARMOR_BOOTS_ICESKATES, new CustomItemData(HumanArmorShape.BOOTS, "iceskates"));
		CUSTOM_ITEM_MAP.put(Items.ARMOR_QUIVER, new CustomItemData(HumanArmorShape.CHEST, "quiver"));
		CUSTOM_ITEM_MAP.put(Items.ARMOR_QUIVER_GOLD, new CustomItemData(HumanArmorShape.CHEST, "quiver_gold"));
	}
	
	@Override
	public void render(HudIngame hud, int xSizeScreen, int ySizeScreen, float partialTick) {
		ArmorPiece piece = getWornArmorPiece();
		
		// With nothing worn, draw the empty icon with a zero-max bar.
		if (piece == null) {
			piece = new ArmorPiece(targetShape, null, null, ArmorState.EMPTY, 0.0, 0.0);
		}
		
		int x = getLayout().getComponentX(this, xSizeScreen);
		int y = getLayout().getComponentY(this, ySizeScreen);
		int iconY = y;
		
		// Ensure the player exists before doing the check to prevent NPEs
		boolean inAcidWarning = mc.thePlayer != null && mc.thePlayer.shouldShowAcidVisualEffects() && mc.thePlayer.getGamemode().hasToolDurability();
		
		// Shake when durability is at or below 15% (15 of 100 qualifies) or the acid warning is
		// on. Empty and zero-max pieces never shake.
		if (piece.maxDurability > 0 && (piece.currentDurability / piece.maxDurability <= 0.15 || inAcidWarning) && piece.state != ArmorState.EMPTY) {
			// Seeding from the tick counter and slot index gives the same 0 or 1 pixel offset for
			// a whole tick, so the shake does not change between frames of one tick. Each slot
			// also shakes differently.
			this.random.setSeed(hud.updateCounter * 312871L + targetShape.getSlotIndex() * 2654435769L);
			
			iconY += this.random.nextInt(2);
		}
		
		GLRenderer.setColor4f(1.0f, 1.0f, 1.0f, 1.0f);
		GLRenderer.enableState(State.BLEND);
		
		boolean isFlipped = isFlipped();
		
		hud.drawGuiIcon(x, iconY, 9, 9, getIconForState(piece, isFlipped));
		drawDurabilityBar(hud, x, y, piece.state, piece.currentDurability, piece.maxDurability, 255, isFlipped, inAcidWarning);
		
		GLRenderer.disableState(State.BLEND);
	}
	
	@Override
	public void renderPreview(Gui gui, Layout layout, int xSizeScreen, int ySizeScreen) {
		int x = layout.getComponentX(this, xSizeScreen);
		int y = layout.getComponentY(this, ySizeScreen);
		
		GLRenderer.setColor4f(1.0f, 1.0f, 1.0f, 1.0f);
		renderTranslucency();
		// 85 is about one third opacity, used when the bar is set to always hidden.
		int alpha = isPreviewTranslucent() ? 85 : 255;
		ArmorPiece previewPiece;
		
		// States are set directly rather than computed, so every preview shows the half icon and
		// the flip setting is visible.
		if (targetShape == HumanArmorShape.HEAD) {
			previewPiece = new ArmorPiece(targetShape, ArmorMaterial.LEATHER, null, ArmorState.HALF, 45.0, 100.0);
		} else if (targetShape == HumanArmorShape.CHEST) {
			previewPiece = new ArmorPiece(targetShape, ArmorMaterial.IRON, null, ArmorState.HALF, 35.0, 100.0);
		} else if (targetShape == HumanArmorShape.LEGS) {
			previewPiece = new ArmorPiece(targetShape, ArmorMaterial.GOLD, null, ArmorState.HALF, 25.0, 100.0);
		} else {
			previewPiece = new ArmorPiece(targetShape, ArmorMaterial.DIAMOND, null, ArmorState.HALF, 15.0, 100.0);
		}
		
		boolean isFlipped = isFlipped();
		
		gui.drawGuiIcon(x, y, 9, 9, getIconForState(previewPiece, isFlipped));
		drawDurabilityBar(gui, x, y, previewPiece.state, previewPiece.currentDurability, previewPiece.maxDurability, alpha, isFlipped, false);
		
		GLRenderer.disableState(State.BLEND);
	}
	
	private void drawDurabilityBar(Gui gui, int x, int y, ArmorState state, double currentDurability, double maxDurability, int alpha, boolean isFlipped, boolean acidWarning) {
		int barMaxWidth = 9;
		int barY = y + 10;
		int alphaBits = alpha << 24;
		
		// This 9x2 backdrop is drawn under every state, including infinite.
		gui.drawRect(x, barY, x + 9, barY + 2, alphaBits);
		
		if (state == ArmorState.INFINITE) {
			// Infinite pieces get a full-width magenta line and no durability fill.
			int magentaColor = 0xff00ff | alphaBits;
			gui.drawRect(x, barY, x + barMaxWidth, barY + 1, magentaColor);
			return;
		} else if (maxDurability <= 0) {
			barMaxWidth = 8;
		}
		
		// With maxDurability 0 this divides 0.0 by 0.0, giving NaN; Math.round(NaN) is 0, so
		// barWidth and progress both become 0 and only the background line is drawn.
		int barWidth = (int) Math.round(currentDurability / maxDurability * barMaxWidth);
		int progress = (int) Math.round((currentDurability / maxDurability) * 255);
		
		int colorFG;
		int colorBG;
		
		if (acidWarning) {
			// Shift between orange and yellow with durability
			float t = progress / 255.0f;
			
			// Hue moves from 0.11 at empty to 0.17 at full.
			colorFG = Color.HSBtoRGB(0.11f + t * 0.06f, 1.0f, 1.0f);
			colorBG = Color.HSBtoRGB(0.11f, 1.0f, 0.35f);
		} else {
			// Fade between green, yellow, and red
			colorFG = Color.HSBtoRGB((progress / 255.0f / 3.0f), 1.0f, 1.0f);
			colorBG = ((255 - progress) / 4 << 16) | 0x3f00;
		}
		
		// HSBtoRGB always sets alpha to 0xff, so replace it with the requested alpha. For example,
		// 85 becomes 0x55000000.
		colorFG = (colorFG & 0xffffff) | alphaBits;
		colorBG = (colorBG & 0xffffff) | alphaBits;
		
		gui.drawRect(x, barY, x + barMaxWidth, barY + 1, colorBG);
		
		if (barWidth > 0) {
			if (isFlipped) {
				// A flipped bar grows from the right edge. With barWidth 4 it starts at x + 5.
				int startX = x + barMaxWidth - barWidth;
				
				gui.drawRect(startX, barY, startX + barWidth, barY + 1, colorFG);
			} else {
				gui.drawRect(x, barY, x + barWidth, barY + 1, colorFG);
			}
		}
	}
	
	@Nullable
	private ArmorPiece getWornArmorPiece() {
		if (mc.thePlayer == null) {
			return null;
		}
		
		for (ItemStack itemStack : mc.thePlayer.inventory.armorInventory) {
			if (itemStack == null) {
				continue;
			}
			
			Item item = itemStack.getItem();
			
			// Custom items are checked before ItemArmor, so a mapped item uses its custom icon
			// even if it is also armor. The first stack that matches wins.
			if (CUSTOM_ITEM_MAP.containsKey(item)) {
				CustomItemData data = CUSTOM_ITEM_MAP.get(item);
				
				if (data.shape() == targetShape) {
					double maxDurability = itemStack.getMaxDamage();
					// A max of 0 forces current to 0, so calculate returns INFINITE.
					double currentDurability = maxDurability > 0 ? maxDurability - itemStack.getItemDamageForDisplay() : 0.0;
					ArmorState state = ArmorState.calculate(currentDurability, maxDurability);
					
					return new ArmorPiece(targetShape, null, data.id(), state, currentDurability, maxDurability);
				}
			} else if (item instanceof ItemArmor<?> armor) {
				if (armor.getArmorShape() == targetShape) {
					ArmorMaterial material = armor.getArmorMaterial();
					double maxDurability = itemStack.getMaxDamage();
					double currentDurability = maxDurability > 0 ? maxDurability - itemStack.getItemDamageForDisplay() : 0.0;
					ArmorState state = ArmorState.calculate(currentDurability, maxDurability);
					
					return new ArmorPiece(targetShape, material, null, state, currentDurability, maxDurability);
				}
			} else if (targetShape == HumanArmorShape.HEAD) {
				String customId = item instanceof ItemBlock ? "block_generic" : "item_generic";
				
				return new ArmorPiece(targetShape, null, customId, ArmorState.INFINITE, 0.0, 0.0);
			}
		}
		
		return null;
	}
}
