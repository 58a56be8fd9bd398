/*
 * Builds and opens the Serverteam overview for a player with the show permission. Each file in the
 * userdata folder is read as YAML and turned into a player-head item named after the stored name,
 * with rank, invite time, last login, minutes played and login count as lore. The inventory is a
 * single static instance shared by all viewers and refilled on each call, and inventoryclick locks
 * it by matching its title.
 */
package de.daltevel.teammanager.commands;

import de.daltevel.teammanager.main.Main;

import java.io.File;
import java.util.Arrays;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

public class team_cmd implements CommandExecutor
{
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
	{
		Player p;
		if(command.getName().equalsIgnoreCase("team") && sender instanceof Player)
		{
			p = (Player)sender;
			
			if(p.hasPermission("teammanager.show"))
			{
				FileConfiguration userconfig = null;
				File[] files = new File(Main.getInstance().getDataFolder() + File.separator + "userdata" + File.separator).listFiles();
	        	
				// Clearing first keeps removed members from lingering; since the instance is
				// shared, anyone already viewing it sees it refilled.
				Team_inv.clear();
				// listFiles returns null when the folder is missing, which leads to the hint
				// below; an empty folder gives an empty array and opens an empty overview.
				if(files != null)
				{						
					for(File file : files)
					{
						userconfig = YamlConfiguration.loadConfiguration(file);
						
						ItemStack skull = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
	        			SkullMeta skull_meta = (SkullMeta)skull.getItemMeta();
	        			
	        			skull_meta.setDisplayName("§r§l§o" + userconfig.get("name"));
	        			skull_meta.setLore(Arrays.asList(""+ChatColor.GREEN+"Rang: " + userconfig.get("rank"), "§5Dabei seit: §b" + userconfig.get("invited"), "§5Letzter Login: §b" + userconfig.get("lastseen"), "§5Spielminuten: §b" + userconfig.get("minutesplayed"), "§5Eingeloggt: §b" + userconfig.get("timesconnected") + " mal"));
	        			skull_meta.setOwner((String) userconfig.get("name"));
	        			
	        			skull.setItemMeta(skull_meta);
	        			if(!Team_inv.contains(skull))
	        				Team_inv.addItem(skull);
					}
				
					p.openInventory(Team_inv);
					return true;
				}
				
				p.sendMessage(Main.prefix + "Du musst erst Spieler zum Team hinzufügen > /tmadd PLAYER RANG");
				return true;
				
			} else
			{
				p.sendMessage(Main.prefix + "Du bist nicht befugt.");
    			return true;
			}
		}
		return false;
	}
	public static Inventory Team_inv = Bukkit.createInventory(null, 27, "Serverteam");
}
