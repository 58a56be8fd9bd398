/*
 * Cancels clicks while the Serverteam overview is the open inventory, so its heads cannot be taken
 * or moved.
 */
package de.daltevel.teammanager.listeners;

import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class inventoryclick implements Listener
{
	@EventHandler
	public void onInventoryClick(InventoryClickEvent event)
	{
		if(event.getClickedInventory() != null)
		{
			ItemStack clicked = event.getCurrentItem();
			Inventory inventory = event.getInventory();
			
			if(inventory.getName() != null && inventory.getName().equals("Serverteam"))
			{
				// A click is blocked when it lands in the overview itself, or on a player head in
				// the viewer's own inventory below it.
				if(event.getClickedInventory().equals(inventory) || clicked.getType() != null && clicked.getType() == Material.SKULL_ITEM)
				{
					// Every slot of the overview is locked, so nothing is put into it either.
					event.setCancelled(true);
				}
			}
		}
	}
}
