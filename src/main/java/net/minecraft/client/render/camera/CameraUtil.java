package net.minecraft.client.render.camera;

import net.minecraft.client.world.WorldClient;
import net.minecraft.core.block.material.Material;
import net.minecraft.core.world.pos.TilePos;

import org.joml.Vector3d;

public final class CameraUtil {

    private CameraUtil() {
    }

    /**
     * True when the block at the camera's position at partialTick is of the given material.
     */
    public static boolean isUnderLiquid(Camera camera, WorldClient world, Material material, float partialTick) {
        Vector3d position = camera.getPosition(partialTick);
        TilePos tile = new TilePos((int) Math.floor(position.x), (int) Math.floor(position.y), (int) Math.floor(position.z));
        return world.getBlockMaterial(tile) == material;
    }
}
