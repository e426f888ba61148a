package net.minecraft.client.render.texture.stitcher;

/**
 * Stand-in for the game's icon on a texture atlas: its name.
 */
public record IconCoordinate(String name) {
}
