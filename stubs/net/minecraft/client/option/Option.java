package net.minecraft.client.option;

/**
 * Stand-in for the game's option: its value.
 */
public class Option<T> {
	public T value;

	public Option(T value) {
		this.value = value;
	}
}
