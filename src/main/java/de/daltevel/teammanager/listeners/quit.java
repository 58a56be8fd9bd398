/*
 * On quit, passes the player to Main.saveplayer, which adds the minutes since initplayer to a team
 * member's stored play time.
 */
package de.daltevel.teammanager.listeners;

import de.daltevel.teammanager.main.Main;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class quit implements Listener
{

	@EventHandler
	public void onQuit(PlayerQuitEvent e)
	{
		Player player = e.getPlayer();
		
		Main.getInstance().saveplayer(player);
	}
	
}
