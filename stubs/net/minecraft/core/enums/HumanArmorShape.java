package net.minecraft.core.enums;

/**
 * Stand-in for the game's human armour shapes.
 */
public enum HumanArmorShape implements IArmorShape {
	HEAD,
	CHEST,
	LEGS,
	BOOTS;

	@Override
	public int getSlotIndex() {
		return ordinal();
	}
}
