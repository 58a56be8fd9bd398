// Stand-in for the Bukkit API's InventoryClickEvent: a slot outside the open inventory is a click outside the window.
package org.bukkit.event.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent
{
	private final Inventory inventory;
	private Inventory clickedInventory;
	private ItemStack currentItem;
	private boolean cancelled;

	public InventoryClickEvent(Inventory inventory, int slot)
	{
		this.inventory = inventory;
		// Higher slots count as outside the window; on a server they are the player's own
		// inventory.
		if(inventory != null && slot >= 0 && slot < inventory.getSize())
		{
			clickedInventory = inventory;
			currentItem = inventory.getItem(slot) != null ? inventory.getItem(slot) : new ItemStack(Material.AIR, 0, (short) 0);
		}
	}

	public Inventory getClickedInventory()
	{
		return clickedInventory;
	}

	public ItemStack getCurrentItem()
	{
		return currentItem;
	}

	public Inventory getInventory()
	{
		return inventory;
	}

	public boolean isCancelled()
	{
		return cancelled;
	}

	public void setCancelled(boolean cancelled)
	{
		this.cancelled = cancelled;
	}
}
