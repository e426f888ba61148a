package net.minecraft.client.gui.hud.component;

import com.mojang.logging.LogUtils;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.hud.component.layout.LayoutAbsolute;
import net.minecraft.client.gui.hud.component.layout.LayoutSnap;
import net.minecraft.client.gui.options.components.BooleanOptionComponent;
import net.minecraft.client.gui.options.components.KeyBindingComponent;
import net.minecraft.client.gui.options.components.ToggleableOptionComponent;
import net.minecraft.client.option.GameSettings;
import net.minecraft.core.enums.HumanArmorShape;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;

public class HudComponents {

    private static final Logger LOGGER = LogUtils.getLogger();

    public static String DEFAULT_LAYOUT = null;

	/**
	 * INSTANCE must be declared above every register(...) field. Static initializers run in
	 * textual order, so if it came later, register would see null and throw.
	 */
	@Nullable
	public static final HudComponents INSTANCE = new HudComponents();

    // Hotbar needs to be first because other components snap to it
    @NotNull
    public static final HudComponentHotbar HOTBAR = register((HudComponentHotbar) new HudComponentHotbar("hotbar",
            new LayoutAbsolute(0.5f, 1f, ComponentAnchor.BOTTOM_CENTER, 0, -2))
            .addAttachedOption(GameSettings.VERTICAL_HOT_BAR, () -> new BooleanOptionComponent(GameSettings.VERTICAL_HOT_BAR)));

    @NotNull
    public static final HudComponentCrosshair CROSSHAIR = register(new HudComponentCrosshair("crosshair",
            new LayoutAbsolute(0.5f, 0.5f, ComponentAnchor.CENTER)));

    @NotNull
    public static final HudComponentSubtitles SUBTITLES = register(new HudComponentSubtitles("subtitles_box",
            100, 50, new LayoutAbsolute(1f, 0.75f, ComponentAnchor.BOTTOM_RIGHT)));

    @NotNull
    public static final HudComponentLog LOG = register(new HudComponentLog("log",
            new LayoutAbsolute(1f, 0f, ComponentAnchor.TOP_RIGHT)));

    @NotNull
    public static final HudComponentInfoOverlay INFO_OVERLAY = register((HudComponentInfoOverlay) new HudComponentInfoOverlay("info_overlay",
            new LayoutAbsolute(0f, 0f, ComponentAnchor.TOP_LEFT))
            .addAttachedOption(GameSettings.HORIZONTAL_INFO_TEXT_ALIGNMENT, () -> new ToggleableOptionComponent<>(GameSettings.HORIZONTAL_INFO_TEXT_ALIGNMENT))
            .addAttachedOption(GameSettings.VERTICAL_INFO_TEXT_ALIGNMENT, () -> new ToggleableOptionComponent<>(GameSettings.VERTICAL_INFO_TEXT_ALIGNMENT))
            .addAttachedOption(GameSettings.VERSION_IN_OVERLAY, () -> new BooleanOptionComponent(GameSettings.VERSION_IN_OVERLAY))
            .addAttachedOption(GameSettings.FPS_IN_OVERLAY, () -> new BooleanOptionComponent(GameSettings.FPS_IN_OVERLAY))
            .addAttachedOption(GameSettings.COORDS_IN_OVERLAY, () -> new BooleanOptionComponent(GameSettings.COORDS_IN_OVERLAY))
            .addAttachedOption(GameSettings.DIRECTION_IN_OVERLAY, () -> new BooleanOptionComponent(GameSettings.DIRECTION_IN_OVERLAY))
            .addAttachedOption(GameSettings.TIME_IN_OVERLAY, () -> new BooleanOptionComponent(GameSettings.TIME_IN_OVERLAY))
            .addAttachedOption(GameSettings.SEASON_IN_OVERLAY, () -> new BooleanOptionComponent(GameSettings.SEASON_IN_OVERLAY))
            .addAttachedOption(GameSettings.WEATHER_IN_OVERLAY, () -> new BooleanOptionComponent(GameSettings.WEATHER_IN_OVERLAY))
            .addAttachedOption(GameSettings.BIOME_IN_OVERLAY, () -> new BooleanOptionComponent(GameSettings.BIOME_IN_OVERLAY))
            .addAttachedKeyBinding(GameSettings.KEY_TOGGLE_INFO_OVERLAY, () -> new KeyBindingComponent(GameSettings.KEY_TOGGLE_INFO_OVERLAY)));

    @NotNull
    public static final HudComponentDynamicTooltip DYNAMIC_TOOLTIP = register((HudComponentDynamicTooltip) new HudComponentDynamicTooltip("dynamic_tooltip",
            new LayoutSnap(HOTBAR, ComponentAnchor.TOP_CENTER, ComponentAnchor.BOTTOM_CENTER, 0, -29))
            .addAttachedOption(GameSettings.HIDE_DYNAMIC_TOOLTIP, () -> new BooleanOptionComponent(GameSettings.HIDE_DYNAMIC_TOOLTIP)));

    @NotNull
    public static final HudComponentHealthBar HEALTH_BAR = register((HudComponentHealthBar) new HudComponentHealthBar("health_bar",
            new LayoutSnap(HOTBAR, ComponentAnchor.TOP_LEFT, ComponentAnchor.BOTTOM_LEFT, 0, -1))
            .addAttachedOption(GameSettings.FOOD_HEALTH_REGEN_OVERLAY, () -> new BooleanOptionComponent(GameSettings.FOOD_HEALTH_REGEN_OVERLAY))
            .addAttachedOption(GameSettings.HIDE_HEALTH_BAR, () -> new BooleanOptionComponent(GameSettings.HIDE_HEALTH_BAR))
            .addAttachedOption(GameSettings.VERTICAL_HEALTH_BAR, () -> new BooleanOptionComponent(GameSettings.VERTICAL_HEALTH_BAR))
            .addAttachedOption(GameSettings.FLIP_HEALTH_BAR, () -> new BooleanOptionComponent(GameSettings.FLIP_HEALTH_BAR)));

    @NotNull
    public static final HudComponentArmorBar BOOTS_BAR = register((HudComponentArmorBar) new HudComponentArmorBar("boots_bar",
            new LayoutSnap(HOTBAR, ComponentAnchor.TOP_RIGHT, ComponentAnchor.BOTTOM_RIGHT, 0, -1), HumanArmorShape.BOOTS)
            .addAttachedOption(GameSettings.HIDE_BOOTS_BAR, () -> new ToggleableOptionComponent<>(GameSettings.HIDE_BOOTS_BAR))
            .addAttachedOption(GameSettings.FLIP_BOOTS_BAR, () -> new BooleanOptionComponent(GameSettings.FLIP_BOOTS_BAR)));

    /**
     * The armor bars form a chain from BOOTS_BAR, each snapped to the one before with an x offset
     * of -3. Removing or reordering one moves every bar after it.
     */
    @NotNull
    public static final HudComponentArmorBar LEGGINGS_BAR = register((HudComponentArmorBar) new HudComponentArmorBar("leggings_bar",
            new LayoutSnap(BOOTS_BAR, ComponentAnchor.CENTER_LEFT, ComponentAnchor.CENTER_RIGHT, -3, 0), HumanArmorShape.LEGS)
            .addAttachedOption(GameSettings.HIDE_LEGGINGS_BAR, () -> new ToggleableOptionComponent<>(GameSettings.HIDE_LEGGINGS_BAR))
            .addAttachedOption(GameSettings.FLIP_LEGGINGS_BAR, () -> new BooleanOptionComponent(GameSettings.FLIP_LEGGINGS_BAR)));

    @NotNull
    public static final HudComponentArmorBar CHESTPLATE_BAR = register((HudComponentArmorBar) new HudComponentArmorBar("chestplate_bar",
            new LayoutSnap(LEGGINGS_BAR, ComponentAnchor.CENTER_LEFT, ComponentAnchor.CENTER_RIGHT, -3, 0), HumanArmorShape.CHEST)
            .addAttachedOption(GameSettings.HIDE_CHESTPLATE_BAR, () -> new ToggleableOptionComponent<>(GameSettings.HIDE_CHESTPLATE_BAR))
            .addAttachedOption(GameSettings.FLIP_CHESTPLATE_BAR, () -> new BooleanOptionComponent(GameSettings.FLIP_CHESTPLATE_BAR)));

    @NotNull
    public static final HudComponentArmorBar HELMET_BAR = register((HudComponentArmorBar) new HudComponentArmorBar("helmet_bar",
            new LayoutSnap(CHESTPLATE_BAR, ComponentAnchor.CENTER_LEFT, ComponentAnchor.CENTER_RIGHT, -3, 0), HumanArmorShape.HEAD)
            .addAttachedOption(GameSettings.HIDE_HELMET_BAR, () -> new ToggleableOptionComponent<>(GameSettings.HIDE_HELMET_BAR))
            .addAttachedOption(GameSettings.FLIP_HELMET_BAR, () -> new BooleanOptionComponent(GameSettings.FLIP_HELMET_BAR)));

    /**
     * VEHICLE_BAR through ACID_BAR form a chain from HEALTH_BAR, each snapped to the previous bar
     * with a y offset of -1.
     */
    @NotNull
    public static final HudComponentVehicleHealthBar VEHICLE_BAR = register((HudComponentVehicleHealthBar) new HudComponentVehicleHealthBar("vehicle_bar",
            new LayoutSnap(HEALTH_BAR, ComponentAnchor.TOP_LEFT, ComponentAnchor.BOTTOM_LEFT, 0, -1))
            .addAttachedOption(GameSettings.HIDE_VEHICLE_BAR, () -> new BooleanOptionComponent(GameSettings.HIDE_VEHICLE_BAR))
            .addAttachedOption(GameSettings.VERTICAL_VEHICLE_BAR, () -> new BooleanOptionComponent(GameSettings.VERTICAL_VEHICLE_BAR))
            .addAttachedOption(GameSettings.FLIP_VEHICLE_BAR, () -> new BooleanOptionComponent(GameSettings.FLIP_VEHICLE_BAR)));

    @NotNull
    public static final HudComponentOxygenBar OXYGEN_BAR = register((HudComponentOxygenBar) new HudComponentOxygenBar("oxygen_bar",
            new LayoutSnap(VEHICLE_BAR, ComponentAnchor.TOP_LEFT, ComponentAnchor.BOTTOM_LEFT, 0, -1))
            .addAttachedOption(GameSettings.HIDE_OXYGEN_BAR, () -> new BooleanOptionComponent(GameSettings.HIDE_OXYGEN_BAR))
            .addAttachedOption(GameSettings.VERTICAL_OXYGEN_BAR, () -> new BooleanOptionComponent(GameSettings.VERTICAL_OXYGEN_BAR))
            .addAttachedOption(GameSettings.FLIP_OXYGEN_BAR, () -> new BooleanOptionComponent(GameSettings.FLIP_OXYGEN_BAR)));

    @NotNull
    public static final HudComponentFireBar FIRE_BAR = register((HudComponentFireBar) new HudComponentFireBar("fire_bar",
            new LayoutSnap(OXYGEN_BAR, ComponentAnchor.TOP_LEFT, ComponentAnchor.BOTTOM_LEFT, 0, -1))
            .addAttachedOption(GameSettings.HIDE_FIRE_BAR, () -> new BooleanOptionComponent(GameSettings.HIDE_FIRE_BAR))
            .addAttachedOption(GameSettings.VERTICAL_FIRE_BAR, () -> new BooleanOptionComponent(GameSettings.VERTICAL_FIRE_BAR))
            .addAttachedOption(GameSettings.FLIP_FIRE_BAR, () -> new BooleanOptionComponent(GameSettings.FLIP_FIRE_BAR)));

    @NotNull
    public static final HudComponentAcidBar ACID_BAR = register((HudComponentAcidBar) new HudComponentAcidBar("acid_bar",
            new LayoutSnap(FIRE_BAR, ComponentAnchor.TOP_LEFT, ComponentAnchor.BOTTOM_LEFT, 0, -1))
            .addAttachedOption(GameSettings.HIDE_ACID_BAR, () -> new BooleanOptionComponent(GameSettings.HIDE_ACID_BAR))
            .addAttachedOption(GameSettings.VERTICAL_ACID_BAR, () -> new BooleanOptionComponent(GameSettings.VERTICAL_ACID_BAR))
            .addAttachedOption(GameSettings.FLIP_ACID_BAR, () -> new BooleanOptionComponent(GameSettings.FLIP_ACID_BAR)));

    @NotNull
    public static final HudComponentRotationLock ROTATION_LOCK = register((HudComponentRotationLock) new HudComponentRotationLock("rotation_lock",
            new LayoutSnap(CROSSHAIR, ComponentAnchor.CENTER_RIGHT, ComponentAnchor.CENTER_LEFT))
            .addAttachedKeyBinding(GameSettings.KEY_LOCK_ROTATION, () -> new KeyBindingComponent(GameSettings.KEY_LOCK_ROTATION)));

    @NotNull
    public static final HudComponentHeldItemCount HELD_ITEM_COUNT = register((HudComponentHeldItemCount) new HudComponentHeldItemCount("held_item_count",
            new LayoutSnap(HOTBAR, ComponentAnchor.CENTER_RIGHT, ComponentAnchor.CENTER_LEFT))
            .addAttachedOption(GameSettings.HIDE_HELD_ITEM_COUNT, () -> new BooleanOptionComponent(GameSettings.HIDE_HELD_ITEM_COUNT))
            .addAttachedOption(GameSettings.VERTICAL_HELD_ITEM_COUNT, () -> new BooleanOptionComponent(GameSettings.VERTICAL_HELD_ITEM_COUNT))
            .addAttachedOption(GameSettings.FLIP_HELD_ITEM_COUNT, () -> new BooleanOptionComponent(GameSettings.FLIP_HELD_ITEM_COUNT)));

    /**
     * Adds the component to INSTANCE's list and returns the same object, so a field can be
     * declared and registered in one expression. Duplicate keys are not rejected; getComponent and
     * fromSettingsString will only ever find the first one.
     */
    public static <T extends HudComponent> T register(T component) {
        if (INSTANCE == null) {
            throw new IllegalStateException("HudComponents not initialized, Instance is null");
        }
        INSTANCE.components.add(component);
        return component;
    }

    /**
     * Instance field, filled only through register during static initialization of this class.
     */
    private final List<HudComponent> components = new ArrayList<>();

	/**
	 * Private, so INSTANCE is the only list that register writes to.
	 */
	private HudComponents() {
	}

	/**
	 * Returns the live list, not a copy; changes made through it affect lookup and serialization.
	 */
	public List<HudComponent> getComponents() {
		return components;
	}

    /**
     * Linear search in registration order; returns the first component whose key matches, or null
     * if none does.
     */
    @Nullable
    public HudComponent getComponent(String key) {
        for (HudComponent component : components) {
            if (component.getKey().equals(key)) {
                return component;
            }
        }
        return null;
    }

    /**
     * Each component's string is followed by '|', including the last. For two components this
     * gives "hotbar{...}|crosshair{...}|". With no components it returns "".
     */
    @NotNull
    public String toSettingsString() {
        StringBuilder builder = new StringBuilder();
        for (HudComponent component : components) {
            builder.append(component.toSettingsString()).append('|');
        }
        return builder.toString();
    }

    /**
     * Components whose key does not appear in the string are left unchanged, and unknown keys are
     * logged and skipped. Parts are applied in string order.
     */
    public void fromSettingsString(String settings) {
        // Each part has the form key{settings}
        String[] parts = settings.split("\\|");
        for (String part : parts) {
            // Every part must contain '{'. Otherwise indexOf returns -1 and substring throws
            // StringIndexOutOfBoundsException; this also happens when the whole string is "".
            String key = part.substring(0, part.indexOf('{'));
            HudComponent component = getComponent(key);
            if (component == null) {
                LOGGER.warn("Unknown component: {}", key);
                continue;
            }
            // Takes everything between the first '{' and the last '}', so nested braces survive.
            // "a{b{c}}" gives key "a" and settings "b{c}".
            String componentSettings = part.substring(part.indexOf('{') + 1, part.lastIndexOf('}'));
            component.fromSettingsString(componentSettings);
        }
    }

}
