package net.minecraft.core.item;

import net.minecraft.core.enums.IArmorShape;
import net.minecraft.core.item.material.ArmorMaterial;

/**
 * Stand-in for the game's armour item: its shape and material.
 */
public class ItemArmor<T extends IArmorShape> extends Item {
	private final T armorShape;
	private final ArmorMaterial armorMaterial;

	public ItemArmor(String key, int maxDamage, T armorShape, ArmorMaterial armorMaterial) {
		super(key, maxDamage);
		this.armorShape = armorShape;
		this.armorMaterial = armorMaterial;
	}

	public T getArmorShape() {
		return armorShape;
	}

	public ArmorMaterial getArmorMaterial() {
		return armorMaterial;
	}
}
