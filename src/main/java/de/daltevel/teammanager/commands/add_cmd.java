/*
 * Handles the /tmadd command for a player sender. After checking the argument count and
 * permission, it looks up an online player by exact name and refuses if that player already has a
 * userdata file. Otherwise Main.createplayer writes the file with the given rank, and every online
 * holder of the add permission, the sender included, is told of the addition. Console senders and
 * other command names fall through to false.
 */
package de.daltevel.teammanager.commands;

import de.daltevel.teammanager.main.Main;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class add_cmd implements CommandExecutor
{

	public add_cmd(Main plugin)
	{
		plugin = Main.getInstance();
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
	{
		Player p;
		if(command.getName().equalsIgnoreCase("tmadd") && sender instanceof Player)
		{
			p = (Player)sender;
			// Two arguments are required, so "/tmadd Alex Mod" gives args[0] = "Alex" as the
			// player and args[1] = "Mod" as the rank; with fewer, the usage line is sent before
			// permission is checked.
			if(args.length > 1)
			{
				if(p.hasPermission("teammanager.add"))
				{
					if(args[0] != null)
					{
						// Exact lookup matches only online players, so an offline name ends in the
						// not-online message.
						Player target = Bukkit.getPlayerExact(args[0]);
						
						if(target != null)
						{
							if(args[1] != null)
							{
								String rang = args[1];
								if(new File(Main.getInstance().getDataFolder() + File.separator + "userdata" + File.separator + target.getPlayer().getUniqueId() + ".yml").exists())
				            	{
									p.sendMessage(Main.prefix + "Dieser Spieler gehört schon zum Team.");
									return true;
				            	}
				            	
								Main.getInstance().createplayer(target, rang);
								
				            	for(Player onlineplayer : Bukkit.getServer().getOnlinePlayers())
				            	{
				            		if(onlineplayer.hasPermission("teammanager.add"))
				            		{
				            			onlineplayer.sendMessage(Main.prefix + p.getName() + " fügt " + target.getPlayer().getName() + " zum Team hinzu.");
				            		}
				            	}
							
				            	return true;
								
							} else
				    		{
								p.sendMessage(Main.prefix + "Du musst einen Rang angeben.");
				    			return true;
				    		}
							
						} else
			    		{
			    			p.sendMessage(Main.prefix + "Dieser Spieler ist nicht online.");
			    			return true;
			    		}
						
					} else
		    		{
		    			p.sendMessage(Main.prefix + "Du musst einen Spieler angeben.");
		    			return true;
		    		}
					
				} else
	    		{
	    			p.sendMessage(Main.prefix + "Du bist nicht befugt.");
	    			return true;
	    		}
				
			} else
    		{
    			p.sendMessage(Main.prefix + "Benutze: /tmadd Spieler Rang");
    			return true;
    		}
		}
		return false;
	}
}
