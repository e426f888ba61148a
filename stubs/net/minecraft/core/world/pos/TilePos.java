package net.minecraft.core.world.pos;

/**
 * Stand-in for the game's tile position.
 */
public record TilePos(int x, int y, int z) {
}
