package net.minecraft.client.option;

import net.minecraft.core.enums.ArmorHiddenState;

/**
 * Stand-in for the game's settings: the options that this project reads, each holding its value.
 */
public final class GameSettings {
	/**
	 * Each option only holds the value given here: nothing loads or saves it, unlike the game,
	 * whose settings are read from and written to its options file.
	 */
	public static final Option<Boolean> FOG = new Option<>(true);
	public static final Option<Boolean> BIOME_WATER = new Option<>(false);
	public static final RangeOption RENDER_DISTANCE = new RangeOption(8, 16);
	/**
	 * On, the HUD keeps out of the view; its value is whether it is on.
	 */
	public static final ImmersiveModeOption IMMERSIVE_MODE = new ImmersiveModeOption();
	public static final Option<String> HORIZONTAL_INFO_TEXT_ALIGNMENT = new Option<>("left");
	public static final Option<String> VERTICAL_INFO_TEXT_ALIGNMENT = new Option<>("top");
	public static final KeyBinding KEY_TOGGLE_INFO_OVERLAY = new KeyBinding("F3");
	public static final KeyBinding KEY_LOCK_ROTATION = new KeyBinding("F7");
	public static final Option<Boolean> VERTICAL_HOT_BAR = new Option<>(false);
	public static final Option<Boolean> VERSION_IN_OVERLAY = new Option<>(false);
	public static final Option<Boolean> FPS_IN_OVERLAY = new Option<>(false);
	public static final Option<Boolean> COORDS_IN_OVERLAY = new Option<>(false);
	public static final Option<Boolean> DIRECTION_IN_OVERLAY = new Option<>(false);
	public static final Option<Boolean> TIME_IN_OVERLAY = new Option<>(false);
	public static final Option<Boolean> SEASON_IN_OVERLAY = new Option<>(false);
	public static final Option<Boolean> WEATHER_IN_OVERLAY = new Option<>(false);
	public static final Option<Boolean> BIOME_IN_OVERLAY = new Option<>(false);
	public static final Option<Boolean> HIDE_DYNAMIC_TOOLTIP = new Option<>(false);
	public static final Option<Boolean> FOOD_HEALTH_REGEN_OVERLAY = new Option<>(false);
	public static final Option<ArmorHiddenState> HIDE_HELMET_BAR = new Option<>(ArmorHiddenState.NEVER);
	public static final Option<Boolean> FLIP_HELMET_BAR = new Option<>(false);
	public static final Option<ArmorHiddenState> HIDE_CHESTPLATE_BAR = new Option<>(ArmorHiddenState.NEVER);
	public static final Option<Boolean> FLIP_CHESTPLATE_BAR = new Option<>(false);
	public static final Option<ArmorHiddenState> HIDE_LEGGINGS_BAR = new Option<>(ArmorHiddenState.NEVER);
	public static final Option<Boolean> FLIP_LEGGINGS_BAR = new Option<>(false);
	public static final Option<ArmorHiddenState> HIDE_BOOTS_BAR = new Option<>(ArmorHiddenState.NEVER);
	public static final Option<Boolean> FLIP_BOOTS_BAR = new Option<>(false);
	public static final Option<Boolean> HIDE_HEALTH_BAR = new Option<>(false);
	public static final Option<Boolean> VERTICAL_HEALTH_BAR = new Option<>(false);
	public static final Option<Boolean> FLIP_HEALTH_BAR = new Option<>(false);
	public static final Option<Boolean> HIDE_VEHICLE_BAR = new Option<>(false);
	public static final Option<Boolean> VERTICAL_VEHICLE_BAR = new Option<>(false);
	public static final Option<Boolean> FLIP_VEHICLE_BAR = new Option<>(false);
	public static final Option<Boolean> HIDE_OXYGEN_BAR = new Option<>(false);
	public static final Option<Boolean> VERTICAL_OXYGEN_BAR = new Option<>(false);
	public static final Option<Boolean> FLIP_OXYGEN_BAR = new Option<>(false);
	public static final Option<Boolean> HIDE_FIRE_BAR = new Option<>(false);
	public static final Option<Boolean> VERTICAL_FIRE_BAR = new Option<>(false);
	public static final Option<Boolean> FLIP_FIRE_BAR = new Option<>(false);
	public static final Option<Boolean> HIDE_ACID_BAR = new Option<>(false);
	public static final Option<Boolean> VERTICAL_ACID_BAR = new Option<>(false);
	public static final Option<Boolean> FLIP_ACID_BAR = new Option<>(false);
	public static final Option<Boolean> HIDE_HELD_ITEM_COUNT = new Option<>(false);
	public static final Option<Boolean> VERTICAL_HELD_ITEM_COUNT = new Option<>(false);
	public static final Option<Boolean> FLIP_HELD_ITEM_COUNT = new Option<>(false);

	public static class RangeOption extends Option<Integer> {
		public final int highest;

		public RangeOption(int value, int highest) {
			super(value);
			this.highest = highest;
		}
	}

	public static class ImmersiveModeOption extends Option<Boolean> {
		public ImmersiveModeOption() {
			super(false);
		}

		public boolean drawHotbar() {
			return !value;
		}
	}
}
