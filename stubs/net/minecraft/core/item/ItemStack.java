package net.minecraft.core.item;

/**
 * Stand-in for the game's item stack: an item and the damage it has taken.
 */
public class ItemStack {
	private final Item item;
	private final int itemDamage;

	public ItemStack(Item item, int itemDamage) {
		this.item = item;
		this.itemDamage = itemDamage;
	}

	public Item getItem() {
		return item;
	}

	public int getMaxDamage() {
		return item.maxDamage;
	}

	public int getItemDamageForDisplay() {
		return itemDamage;
	}
}
