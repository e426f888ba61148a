/*
 * Tests the armour bar HUD components. Each test gives a fresh Player chosen armour, renders into
 * a HudIngame that records its draw calls as strings, and compares those strings: the first call
 * draws the icon and the calls after it draw the bar's rectangles. The GameSettings values, the
 * player and the screen are reset after each test, so no state carries into the next one.
 */
package net.minecraft.client.gui.hud.component;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.ScreenHudEditor;
import net.minecraft.client.gui.hud.HudIngame;
import net.minecraft.client.gui.hud.component.HudComponentArmorBar.ArmorState;
import net.minecraft.client.option.GameSettings;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.enums.ArmorHiddenState;
import net.minecraft.core.enums.HumanArmorShape;
import net.minecraft.core.item.Item;
import net.minecraft.core.item.ItemArmor;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.item.Items;
import net.minecraft.core.item.block.ItemBlock;
import net.minecraft.core.item.material.ArmorMaterial;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class HudComponentArmorBarTest {
	/**
	 * The tests treat 160 as this helmet's durability: damage 144 leaves a tenth, damage 0 leaves
	 * it whole, and damage 160 leaves nothing.
	 */
	private static final Item IRON_HELMET = new ItemArmor<>("armor.helmet.iron", 160, HumanArmorShape.HEAD, ArmorMaterial.IRON);
	private static final HudComponentArmorBar HELMET = HudComponents.HELMET_BAR;
	private final Minecraft mc = Minecraft.getMinecraft();
	private Player player;
	
	@BeforeAll
	static void openWindow() {
		// Rendering makes GL calls, so one window is opened for the whole class.
		Minecraft.openWindow();
	}
	
	@BeforeEach
	void setUp() {
		player = new Player();
		// Set on mc so the components see this player, whose armour slots start empty.
		mc.thePlayer = player;
	}
	
	@AfterEach
	void tearDown() {
		mc.thePlayer = null;
		mc.currentScreen = null;
		GameSettings.HIDE_HELMET_BAR.value = ArmorHiddenState.NEVER;
		GameSettings.FLIP_HELMET_BAR.value = false;
		GameSettings.IMMERSIVE_MODE.value = false;
	}
	
	@Test
	void wornHelmetAtATenthShowsItsHalfIconAShortRedBarAndShakes() {
		// Slot 3 is paired with HELMET and slot 2 with CHESTPLATE_BAR throughout these tests.
		wear(3, IRON_HELMET, 144);
		int x = HELMET.getLayout().getComponentX(HELMET, 320);
		int y = HELMET.getLayout().getComponentY(HELMET, 240);
		
		List<String> calls = render(HELMET, 0);
		assertEquals("minecraft:gui/hud/armor/helmet/half/iron", iconName(calls));
		// The bar starts 10 below the component's top: a 9 by 2 black backing, a 9 by 1 track, and
		// a 1 pixel fill for the tenth that is left.
		assertEquals(List.of(
				rect(x, y + 10, x + 9, y + 12, "ff000000"),
				rect(x, y + 10, x + 9, y + 11, "ff393f00"),
				rect(x, y + 10, x + 1, y + 11, "ffff3400")), calls.subList(1, 4));
		
		// Over 20 ticks the icon's y, the third token of the first call, takes exactly the two
		// values y and y + 1, which is the shake.
		Set<Integer> iconYs = new HashSet<>();
		for (int tick = 0; tick < 20; tick++) {
			iconYs.add(Integer.parseInt(render(HELMET, tick).get(0).split(" ")[2]));
		}
		assertEquals(Set.of(y, y + 1), iconYs);
	}
	
	@Test
	void quiverShowsItsCustomIcon() {
		wear(2, Items.ARMOR_QUIVER, 40);
		assertEquals("minecraft:gui/hud/armor/chestplate/full/quiver", iconName(render(HudComponents.CHESTPLATE_BAR, 0)));
	}
	
	@Test
	void previewIsOneThirdOpaqueWhenAlwaysHidden() {
		Gui gui = new Gui();
		HELMET.renderPreview(gui, HELMET.getLayout(), 320, 240);
		// With nothing worn, the preview still draws a half leather helmet, and its backing is
		// fully opaque.
		assertEquals("minecraft:gui/hud/armor/helmet/half/leather", iconName(gui.drawCalls));
		assertTrue(gui.drawCalls.get(1).endsWith(" ff000000"));
		
		GameSettings.HIDE_HELMET_BAR.value = ArmorHiddenState.ALWAYS;
		gui = new Gui();
		HELMET.renderPreview(gui, HELMET.getLayout(), 320, 240);
		// 0x55 is a third of 0xff, which matches renderTranslucency's one third alpha. Every call
		// after the icon must carry it.
		assertTrue(gui.drawCalls.stream().skip(1).allMatch(call -> call.matches(".* 55[0-9a-f]{6}")));
	}
	
	@Test
	void stateFollowsDurability() {
		// By these numbers, 51 of 100 is FULL, 50 of 100 is HALF, 0 of 100 is EMPTY and 0 of 0 is
		// INFINITE.
		assertEquals(ArmorState.FULL, ArmorState.calculate(51, 100));
		assertEquals(ArmorState.HALF, ArmorState.calculate(50, 100));
		assertEquals(ArmorState.EMPTY, ArmorState.calculate(0, 100));
		assertEquals(ArmorState.INFINITE, ArmorState.calculate(0, 0));
	}
	
	@Test
	void iconPaths() {
		// Items without durability get infinite icons, with one generic name for blocks and
		// another for plain items.
		wear(3, new ItemBlock("tile.pumpkin"), 0);
		assertEquals("minecraft:gui/hud/armor/helmet/infinite/block_generic", iconName(render(HELMET, 0)));
		wear(3, new Item("item.bucket", 0), 0);
		assertEquals("minecraft:gui/hud/armor/helmet/infinite/item_generic", iconName(render(HELMET, 0)));
		
		GameSettings.FLIP_HELMET_BAR.value = true;
		wear(3, IRON_HELMET, 144);
		// With the flip setting on, the half icon gains a "flipped" path segment. The full icon at
		// damage 0 does not gain it, and at damage 160 the icon is empty/empty.
		assertEquals("minecraft:gui/hud/armor/helmet/half/flipped/iron", iconName(render(HELMET, 0)));
		wear(3, IRON_HELMET, 0);
		assertEquals("minecraft:gui/hud/armor/helmet/full/iron", iconName(render(HELMET, 0)));
		wear(3, IRON_HELMET, 160);
		assertEquals("minecraft:gui/hud/armor/helmet/empty/empty", iconName(render(HELMET, 0)));
	}
	
	@Test
	void barColoursAndWidths() {
		int x = HELMET.getLayout().getComponentX(HELMET, 320);
		
		GameSettings.FLIP_HELMET_BAR.value = true;
		wear(3, IRON_HELMET, 144);
		// Flipped, the 1 pixel fill sits at the right end of the track, at x + 8 to x + 9.
		assertEquals(rect(x + 8, barY(HELMET), x + 9, barY(HELMET) + 1, "ffff3400"), render(HELMET, 0).get(3));
		
		// with nothing worn the bar is 8 wide and has no fill
		player.inventory.armorInventory[3] = null;
		assertEquals(List.of(rect(x, barY(HELMET), x + 9, barY(HELMET) + 2, "ff000000"), rect(x, barY(HELMET), x + 8, barY(HELMET) + 1, "ff3f3f00")), render(HELMET, 0).subList(1, 3));
		
		HudComponentArmorBar chest = HudComponents.CHESTPLATE_BAR;
		int chestX = chest.getLayout().getComponentX(chest, 320);
		wear(2, Items.ARMOR_QUIVER_GOLD, 0);
		// An undamaged gold quiver draws its second call as a full 9 pixel wide row in its own
		// colour.
		assertEquals(List.of(rect(chestX, barY(chest), chestX + 9, barY(chest) + 2, "ff000000"), rect(chestX, barY(chest), chestX + 9, barY(chest) + 1, "ffff00ff")), render(chest, 0).subList(1, 3));
		
		// With acid effects on, an undamaged helmet draws its track and its fill at the full 9
		// pixels, in other colours.
		player.acidVisualEffects = true;
		wear(3, IRON_HELMET, 0);
		assertEquals(List.of(rect(x, barY(HELMET), x + 9, barY(HELMET) + 1, "ff593b00"), rect(x, barY(HELMET), x + 9, barY(HELMET) + 1, "fffaff00")), render(HELMET, 0).subList(2, 4));
	}
	
	@Test
	void visibilityFollowsTheHideSettingAndImmersiveMode() {
		// At damage 160 the WHEN_NOT_WEARING setting hides the bar, so the code counts a worn out
		// helmet as not worn. Immersive mode hides the bar even when the helmet is whole, ALWAYS
		// hides it too, and a hidden bar takes no height.
		wear(3, IRON_HELMET, 160);
		assertTrue(HELMET.isVisible());
		GameSettings.HIDE_HELMET_BAR.value = ArmorHiddenState.WHEN_NOT_WEARING;
		assertFalse(HELMET.isVisible());
		wear(3, IRON_HELMET, 0);
		assertTrue(HELMET.isVisible());
		GameSettings.IMMERSIVE_MODE.value = true;
		assertFalse(HELMET.isVisible());
		GameSettings.IMMERSIVE_MODE.value = false;
		GameSettings.HIDE_HELMET_BAR.value = ArmorHiddenState.ALWAYS;
		assertFalse(HELMET.isVisible());
		assertEquals(0, HELMET.getDisplayedYSize());
	}
	
	@Test
	void heightIsTwelveOnlyWithABar() {
		// With no durability left the component is 9 tall, only the icon. With a bar it is 12
		// tall. In the HUD editor it keeps the 12 even with no bar.
		wear(3, IRON_HELMET, 160);
		assertEquals(9, HELMET.getDisplayedYSize());
		mc.currentScreen = new ScreenHudEditor();
		assertEquals(12, HELMET.getDisplayedYSize());
		mc.currentScreen = null;
		wear(3, IRON_HELMET, 0);
		assertEquals(12, HELMET.getDisplayedYSize());
	}
	
	private static int barY(HudComponent component) {
		// The bar's top row is 10 below the component's top.
		return component.getLayout().getComponentY(component, 240) + 10;
	}
	
	private void wear(int slot, Item item, int damage) {
		player.inventory.armorInventory[slot] = new ItemStack(item, damage);
	}
	
	private static List<String> render(HudComponent component, int tick) {
		HudIngame hud = new HudIngame();
		hud.updateCounter = tick;
		// The tick goes in through updateCounter, and the 320 by 240 size matches the one the
		// layout calls use.
		component.render(hud, 320, 240, 0.0f);
		return hud.drawCalls;
	}
	
	private static String iconName(List<String> calls) {
		// The sixth space separated token of the icon call is the sprite name.
		return calls.get(0).split(" ")[5];
	}
	
	private static String rect(int x1, int y1, int x2, int y2, String argb) {
		return "drawRect " + x1 + " " + y1 + " " + x2 + " " + y2 + " " + argb;
	}
}
