// Stand-in for the Bukkit API's Player and OfflinePlayer: an op holds every permission, others none.
package org.bukkit.entity;

import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Player extends CommandSender
{
	private final UUID uuid;
	private boolean op;
	private Inventory openInventory;

	/** The UUID is the offline-mode one, made from the name. */
	public Player(String name, PrintStream out)
	{
		super(name, out);
		uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	public UUID getUniqueId()
	{
		return uuid;
	}

	/** The online player, else null. */
	public Player getPlayer()
	{
		return Bukkit.getServer().getOnlinePlayers().contains(this) ? this : null;
	}

	public boolean hasPermission(String permission)
	{
		// The name is ignored; Bukkit checks the player's actual permissions.
		return op;
	}

	public void setOp(boolean op)
	{
		this.op = op;
	}

	public Inventory getOpenInventory()
	{
		return openInventory;
	}

	/** Prints the title and each item's display name and lore. */
	public void openInventory(Inventory inventory)
	{
		openInventory = inventory;
		out.println(getName() + " opens \"" + inventory.getName() + "\":");
		for(int slot = 0; slot < inventory.getSize(); slot++)
		{
			ItemStack item = inventory.getItem(slot);
			if(item != null) out.println("  " + slot + ": " + item.getItemMeta().getDisplayName() + " " + item.getItemMeta().getLore());
		}
	}
}
