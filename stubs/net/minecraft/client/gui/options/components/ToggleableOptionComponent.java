package net.minecraft.client.gui.options.components;

import net.minecraft.client.option.Option;

/**
 * Stand-in for the game's button that cycles an option's values: the option it holds.
 */
public class ToggleableOptionComponent<T> {
	public final Option<T> option;

	public ToggleableOptionComponent(Option<T> option) {
		this.option = option;
	}
}
