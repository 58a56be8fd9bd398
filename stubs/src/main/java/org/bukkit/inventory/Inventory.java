// Stand-in for the Bukkit API's Inventory: a titled row of slots, null where a slot is empty.
package org.bukkit.inventory;

import java.util.Arrays;

public class Inventory
{
	private final String title;
	private final ItemStack[] items;

	public Inventory(int size, String title)
	{
		this.title = title;
		items = new ItemStack[size];
	}

	public String getName()
	{
		return title;
	}

	public int getSize()
	{
		return items.length;
	}

	public ItemStack getItem(int slot)
	{
		return items[slot];
	}

	public void clear()
	{
		Arrays.fill(items, null);
	}

	public boolean contains(ItemStack item)
	{
		return Arrays.asList(items).contains(item);
	}

	/** Into the first free slot; with none free the item is left out. */
	public void addItem(ItemStack item)
	{
		int slot = Arrays.asList(items).indexOf(null);
		// Bukkit also merges stacks and returns leftovers.
		if(slot >= 0) items[slot] = item;
	}
}
