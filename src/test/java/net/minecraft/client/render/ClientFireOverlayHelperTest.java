/*
 * Checks which fire overlay texture an entity gets. A null entity, an entity that is not burning,
 * and plain fire all give the normal texture. Sulfuric fire, and any block tagged as a sulfuric
 * overlay source, give the sulfuric texture.
 */
package net.minecraft.client.render;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.core.block.Block;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.block.tag.BlockTags;
import net.minecraft.core.entity.Entity;

import org.junit.jupiter.api.Test;

class ClientFireOverlayHelperTest {
	@Test
	void sulfuricFireAndItsSourcesGiveTheSulfuricOverlay() {
		Entity entity = new Entity();
		assertEquals("minecraft:block/fire", ClientFireOverlayHelper.getFireOverlayTexture(null));
		assertEquals("minecraft:block/fire", ClientFireOverlayHelper.getFireOverlayTexture(entity));
		entity.activeFireBlock = Blocks.FIRE;
		assertEquals("minecraft:block/fire", ClientFireOverlayHelper.getFireOverlayTexture(entity));
		entity.activeFireBlock = Blocks.FIRE_SULFURIC;
		assertEquals("minecraft:block/fire_sulfuric", ClientFireOverlayHelper.getFireOverlayTexture(entity));
		// A new block that carries only the tag also gets the sulfuric overlay, so being in the
		// tag is enough.
		entity.activeFireBlock = new Block(BlockTags.SULFURIC_FIRE_OVERLAY_SOURCE);
		assertEquals("minecraft:block/fire_sulfuric", ClientFireOverlayHelper.getFireOverlayTexture(entity));
	}
}
