package net.minecraft.client.render;

import net.minecraft.core.block.Blocks;
import net.minecraft.core.block.tag.BlockTags;
import net.minecraft.core.entity.Entity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Helper class for determining which fire overlay texture should be rendered for an entity.
 */
public final class ClientFireOverlayHelper {

	private ClientFireOverlayHelper() {
	}

	/**
	 * Resolves the fire overlay texture for the active fire source on the given entity.
	 *
	 * @param entity The entity receiving the overlay; may be null or inactive.
	 * @return Texture identifier that should be displayed as the fire overlay.
	 */
	@NotNull
	public static String getFireOverlayTexture(@Nullable Entity entity) {
		// A null entity and an entity with no active fire block both fall back to the plain fire
		// texture, so the result is never null.
		if (entity == null || entity.activeFireBlock == null) {
			// Not an entity on fire
			return "minecraft:block/fire";
		}

		// Switch to sulfuric fire texture for corresponding blocks
		if (entity.activeFireBlock != Blocks.FIRE_SULFURIC && !entity.activeFireBlock.hasTag(BlockTags.SULFURIC_FIRE_OVERLAY_SOURCE)) {
			// Only the sulfuric fire block itself or a block tagged as a sulfuric overlay source
			// switches the texture. Every other fire source keeps the plain one.
			return "minecraft:block/fire";
		} else {
			return "minecraft:block/fire_sulfuric";
		}
	}
}
