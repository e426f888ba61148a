package net.minecraft.core.enums;

/**
 * Stand-in for the game's armour shape: the armour slot it is worn in.
 */
public interface IArmorShape {
	int getSlotIndex();
}
