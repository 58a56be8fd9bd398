// Stand-in for the Bukkit API's static access to the server; hands on to the running stand-in Server.
package org.bukkit;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;

public final class Bukkit
{
	static Server server;

	public static Server getServer()
	{
		return server;
	}

	public static PluginManager getPluginManager()
	{
		return server.pluginManager;
	}

	/** Names match ignoring case. */
	public static Player getPlayerExact(String name)
	{
		for(Player player : server.getOnlinePlayers())
		{
			if(player.getName().equalsIgnoreCase(name)) return player;
		}
		return null;
	}

	/** A player who has joined before (online or not), else one with the offline-mode UUID of the name. */
	public static Player getOfflinePlayer(String name)
	{
		return server.known.getOrDefault(name.toLowerCase(), new Player(name, server.out));
	}

	/**
	 * The holder is dropped; in Bukkit, getHolder returns it.
	 */
	public static Inventory createInventory(Object holder, int size, String title)
	{
		return new Inventory(size, title);
	}
}
