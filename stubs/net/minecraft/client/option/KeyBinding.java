package net.minecraft.client.option;

/**
 * Stand-in for the game's key binding: the key it is bound to.
 */
public class KeyBinding {
	public String key;

	public KeyBinding(String key) {
		this.key = key;
	}
}
