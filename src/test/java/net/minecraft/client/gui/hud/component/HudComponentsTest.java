/*
 * Tests the HudComponents registry and the round trip of its settings string. JUnit builds a new
 * instance for each test, so the default layout string is captured before anything changes and
 * written back after each test. This keeps one test's layout edits out of the next. All positions
 * are checked on a 320 by 240 screen.
 */
package net.minecraft.client.gui.hud.component;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.option.GameSettings;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.enums.ArmorHiddenState;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class HudComponentsTest {
	private static final HudComponents HUD = HudComponents.INSTANCE;
	private final String defaultLayout = HUD.toSettingsString();
	
	@AfterEach
	void restore() {
		HUD.fromSettingsString(defaultLayout);
		GameSettings.HIDE_BOOTS_BAR.value = ArmorHiddenState.NEVER;
		Minecraft.getMinecraft().thePlayer = null;
	}
	
	@Test
	void registersComponentsInOrderAndFindsThemByKey() {
		List<HudComponent> components = HUD.getComponents();
		// There are 17 components, registered with the hotbar first and the held item count last.
		assertEquals(17, components.size());
		assertSame(HudComponents.HOTBAR, components.get(0));
		assertSame(HudComponents.HELD_ITEM_COUNT, components.get(16));
		assertSame(HudComponents.HELMET_BAR, HUD.getComponent("helmet_bar"));
		// An unknown key gives null instead of throwing.
		assertNull(HUD.getComponent("minimap"));
	}
	
	@Test
	void settingsStringRestoresAChangedLayout() {
		HudComponents.HOTBAR.fromSettingsString("absolute{0.0,0.0,TOP_LEFT,5,6}");
		// Puts the leggings bar's bottom left corner on the crosshair's top left corner, plus 1
		// and 2 pixels.
		HudComponents.LEGGINGS_BAR.fromSettingsString("snap{crosshair,TOP_LEFT,BOTTOM_LEFT,1,2}");
		String changed = HUD.toSettingsString();
		
		HUD.fromSettingsString(defaultLayout);
		assertEquals(defaultLayout, HUD.toSettingsString());
		// The default hotbar is 182 wide and centred on 320, so its left edge is 69.
		assertEquals(69, HudComponents.HOTBAR.getLayout().getComponentX(HudComponents.HOTBAR, 320));
		
		HUD.fromSettingsString(changed);
		assertEquals(changed, HUD.toSettingsString());
		assertEquals(5, HudComponents.HOTBAR.getLayout().getComponentX(HudComponents.HOTBAR, 320));
		assertEquals(6, HudComponents.HOTBAR.getLayout().getComponentY(HudComponents.HOTBAR, 240));
		// the crosshair, 16 by 16, is centred on 160, 120; with nothing worn the bar is 9 tall
		assertEquals(153, HudComponents.LEGGINGS_BAR.getLayout().getComponentX(HudComponents.LEGGINGS_BAR, 320));
		assertEquals(105, HudComponents.LEGGINGS_BAR.getLayout().getComponentY(HudComponents.LEGGINGS_BAR, 240));
	}
	
	@Test
	void unknownKeysAreSkippedOnRestore() {
		// Entries are joined by '|', with one after the last entry. The unknown minimap entry is
		// passed over, and the hotbar entry after it still takes effect.
		HUD.fromSettingsString("minimap{absolute{0.0,0.0,TOP_LEFT,0,0}}|hotbar{absolute{0.0,0.0,TOP_LEFT,7,0}}|");
		assertEquals(7, HudComponents.HOTBAR.getLayout().getComponentX(HudComponents.HOTBAR, 320));
	}
	
	@Test
	void armorBarsSnapInAChainFromTheHotbar() {
		Minecraft.getMinecraft().thePlayer = new Player();
		// the hotbar, 182 by 22, stands 2 above the bottom of a 320 by 240 screen: 69..251, 216..238
		assertEquals(242, x(HudComponents.BOOTS_BAR));
		assertEquals(206, y(HudComponents.BOOTS_BAR));
		assertEquals(230, x(HudComponents.LEGGINGS_BAR));
		assertEquals(218, x(HudComponents.CHESTPLATE_BAR));
		assertEquals(206, x(HudComponents.HELMET_BAR));
		assertEquals(206, y(HudComponents.HELMET_BAR));
		
		// a hidden bar takes no room, so the next one closes up
		GameSettings.HIDE_BOOTS_BAR.value = ArmorHiddenState.ALWAYS;
		// Both bars after the boots move 9 to the right, by the width the hidden boots no longer
		// take.
		assertEquals(239, x(HudComponents.LEGGINGS_BAR));
		assertEquals(211, y(HudComponents.LEGGINGS_BAR));
		assertEquals(215, x(HudComponents.HELMET_BAR));
	}
	
	private static int x(HudComponent component) {
		// Both helpers measure on the 320 by 240 screen used in the comments above.
		return component.getLayout().getComponentX(component, 320);
	}
	
	private static int y(HudComponent component) {
		return component.getLayout().getComponentY(component, 240);
	}
}
