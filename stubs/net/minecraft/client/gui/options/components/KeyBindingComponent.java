package net.minecraft.client.gui.options.components;

import net.minecraft.client.option.KeyBinding;

/**
 * Stand-in for the game's key binding button in the options: the binding it holds.
 */
public class KeyBindingComponent {
	public final KeyBinding keyBinding;

	public KeyBindingComponent(KeyBinding keyBinding) {
		this.keyBinding = keyBinding;
	}
}
