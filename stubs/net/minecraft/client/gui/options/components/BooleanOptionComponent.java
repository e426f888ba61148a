package net.minecraft.client.gui.options.components;

import net.minecraft.client.option.Option;

/**
 * Stand-in for the game's on/off switch in the options: the option it holds.
 */
public class BooleanOptionComponent {
	public final Option<Boolean> option;

	public BooleanOptionComponent(Option<Boolean> option) {
		this.option = option;
	}
}
