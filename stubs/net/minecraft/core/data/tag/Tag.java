package net.minecraft.core.data.tag;

/**
 * Stand-in for the game's tag type: a named tag that blocks and world types can carry.
 */
public record Tag<T>(String name) {
}
