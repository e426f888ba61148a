package net.minecraft.client.render.camera;

import net.minecraft.core.world.pos.TilePos;

import org.joml.Vector3d;

/**
 * Stand-in for the game's camera: where it was last tick and where it is now.
 */
public class Camera {
	public final Vector3d prevPosition = new Vector3d();
	public final Vector3d position = new Vector3d();

	public Camera(double x, double y, double z) {
		prevPosition.set(x, y, z);
		position.set(x, y, z);
	}

	public Vector3d getPosition(float partialTick) {
		return prevPosition.lerp(position, partialTick, new Vector3d());
	}

	public TilePos getTilePos() {
		return new TilePos((int) Math.floor(position.x), (int) Math.floor(position.y), (int) Math.floor(position.z));
	}
}
