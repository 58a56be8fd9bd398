/*
 * On each join, passes the player to Main.initplayer, which counts the login and starts play-time
 * timing only for team members with a userdata file.
 */
package de.daltevel.teammanager.listeners;

import de.daltevel.teammanager.main.Main;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class joinlistener implements Listener
{
	
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e)
	{
		Player player = e.getPlayer();
		
		Main.getInstance().initplayer(player);
	}
	
}
