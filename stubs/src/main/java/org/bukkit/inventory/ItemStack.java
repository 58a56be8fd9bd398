// Stand-in for the Bukkit API's ItemStack: equal when type, amount, durability and meta are.
package org.bukkit.inventory;

import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.inventory.meta.SkullMeta;

public class ItemStack
{
	private final Material type;
	private final int amount;
	private final short durability;
	private SkullMeta meta = new SkullMeta();

	public ItemStack(Material type, int amount, short durability)
	{
		this.type = type;
		this.amount = amount;
		this.durability = durability;
	}

	public Material getType()
	{
		return type;
	}

	public SkullMeta getItemMeta()
	{
		// Hands out the stored meta itself; Bukkit returns a copy, so edits need setItemMeta.
		return meta;
	}

	public void setItemMeta(SkullMeta meta)
	{
		this.meta = meta;
	}

	@Override
	public boolean equals(Object other)
	{
		return other instanceof ItemStack && Arrays.asList(type, amount, durability, meta).equals(Arrays.asList(((ItemStack) other).type, ((ItemStack) other).amount, ((ItemStack) other).durability, ((ItemStack) other).meta));
	}
}
