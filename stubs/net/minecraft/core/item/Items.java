package net.minecraft.core.item;

/**
 * Stand-in for the game's item registry: the items that the armour bars show with their own icon.
 */
public final class Items {
	public static final Item ARMOR_BOOTS_ICESKATES = new Item("armor.boots.iceskates", 128);
	public static final Item ARMOR_QUIVER = new Item("armor.quiver", 192);
	public static final Item ARMOR_QUIVER_GOLD = new Item("armor.quiver.gold", 0);
}
