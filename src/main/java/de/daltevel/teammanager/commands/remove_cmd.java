/*
 * Handles /tmremove: a player with the remove permission names a player, whose UUID is resolved
 * through the offline-player lookup so absent members can be removed too. If that UUID's userdata
 * file exists, it is deleted, which drops the member from the /team overview and stops join and
 * quit updates for them, and holders of the remove permission are notified. Otherwise the sender
 * is told the name is not on the team.
 */
package de.daltevel.teammanager.commands;

import de.daltevel.teammanager.main.Main;

import java.io.File;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class remove_cmd implements CommandExecutor
{
	
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
	{
		Player p;
		if(command.getName().equalsIgnoreCase("tmremove") && sender instanceof Player)
		{
			p = (Player)sender;
			
			if(args.length > 0)
			{
				if(p.hasPermission("teammanager.remove"))
				{
					if(args[0] != null)
					{
						// getOfflinePlayer resolves a name even when the player is not online, so
						// the file path depends only on the typed name.
						UUID target = Bukkit.getOfflinePlayer(args[0]).getUniqueId();
						
						if(target != null)
						{
							File userfile = new File(Main.getInstance().getDataFolder() + File.separator + "userdata" + File.separator + target + ".yml");
			            	
							if(userfile.exists())
			            	{
								
								userfile.delete();
								
								for(Player onlineplayer : Bukkit.getServer().getOnlinePlayers())
				            	{
				            		if(onlineplayer.hasPermission("teammanager.remove"))
				            		{
				            			onlineplayer.sendMessage(Main.prefix + p.getName() + " entfernt " + Bukkit.getOfflinePlayer(args[0]).getName() + " aus dem Team.");
				            		}
				            	}
								
								return true;
								
			            	} else
					    	{
								p.sendMessage(Main.prefix + args[0] + " gehört nicht zum Team.");
								return true;
					    	}
							
						} else
		            	{
			    			p.sendMessage(Main.prefix + "Der Spieler wurde nicht gefunden.");
			    			return true;
			    		}
						
					} 
					
				} else
        		{
        			p.sendMessage(Main.prefix + "Du bist nicht befugt.");
        			return true;
        		}
				
			} else
    		{
    			p.sendMessage(Main.prefix + "Benutze: /tmremove Spieler");
    			return true;
    		}
		}
		return false;
	}
	
}
