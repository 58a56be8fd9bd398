/*
 * Plugin entry point that registers the three commands and three listeners and keeps per-member
 * statistics in one YAML file per UUID under the userdata data folder. createplayer writes a new
 * member file, initplayer records a login and notes the start time in the static playtime map, and
 * saveplayer turns the elapsed time into minutes added to the file. Enabling and disabling run
 * initplayer and saveplayer over everyone online, so sessions are timed across reloads as they are
 * across joins and quits.
 */
package de.daltevel.teammanager.main;

import de.daltevel.teammanager.commands.add_cmd;
import de.daltevel.teammanager.commands.remove_cmd;
import de.daltevel.teammanager.commands.team_cmd;
import de.daltevel.teammanager.listeners.inventoryclick;
import de.daltevel.teammanager.listeners.joinlistener;
import de.daltevel.teammanager.listeners.quit;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin 
{
	
	/**
	 * Maps player name to the login time in milliseconds, cut to int; saveplayer needs an entry
	 * from initplayer for the same name.
	 */
	public static Map<String, Integer> playtime = new HashMap<String, Integer>();
	public static Main instance;
	
	public Main(){
		instance = this;
	}
	
	public static Main getInstance(){
		return instance;	
	}
	
	/**
	 * Prepended to every chat message the commands send.
	 */
	public static String prefix = "§3[TM] §8|§7 ";
	@Override
	public void onEnable()
	{
		instance = this;
		System.out.println("Teammanager wurde aktiviert");
		registerCommands();
		registerListeners();
		// Players already online at enable never fire a join event, so they are initialized here
		// to start their timing.
		for(Player player : Bukkit.getServer().getOnlinePlayers())
		{
			Main.getInstance().initplayer(player);
		}
	}
	
	@Override
	public void onDisable()
	{
		System.out.println("Teammanager wurde deaktiviert");
		for(Player player : Bukkit.getServer().getOnlinePlayers())
		{
			Main.getInstance().saveplayer(player);
		}
	}
	
	public void registerCommands()
	{
		getCommand("tmadd").setExecutor(new add_cmd(null));
		getCommand("tmremove").setExecutor(new remove_cmd());
		getCommand("team").setExecutor(new team_cmd());
	}
	
	public void registerListeners()
	{
		PluginManager pm = Bukkit.getPluginManager();
		pm.registerEvents(new joinlistener(), this);
		pm.registerEvents(new quit(), this);
		pm.registerEvents(new inventoryclick(), this);
	}
	
	public void createplayer(Player player, String rang){
		
    	String rank = rang;
    	if(rank == null) rank = "";
    	FileConfiguration userconfig = null;
		File userfile = new File(Main.getInstance().getDataFolder() + File.separator + "userdata" + File.separator + player.getPlayer().getUniqueId() + ".yml");
		
		// An existing file is left untouched, so re-adding keeps the old statistics.
		if(!userfile.exists())
    	{
    		try { userfile.createNewFile(); } catch (IOException e) {}
    		
    		Date now = new Date();
        	SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        	
    		userconfig = YamlConfiguration.loadConfiguration(userfile);
    		
        	userconfig.set("name", player.getPlayer().getName());
        	userconfig.set("rank", rank);
        	userconfig.set("invited", format.format(now));
        	
        	userconfig.set("timesconnected", 0);
        	userconfig.set("lastseen", format.format(now));
        	userconfig.set("minutesplayed", 0);
        	
        	try { userconfig.save(userfile); } catch (IOException e) {}
        	
        	// Counts this as a login, so timesconnected reads 1 and timing starts right away for
        	// the online player.
        	initplayer(player);
    	}
		
    }
	
	
	public void initplayer(Player player){
		FileConfiguration userconfig = null;
		File userfile = new File(Main.getInstance().getDataFolder() + File.separator + "userdata" + File.separator + player.getPlayer().getUniqueId() + ".yml");
		
		userconfig = YamlConfiguration.loadConfiguration(userfile);
		
    	if(userfile.exists())
    	{
    		int connected = userconfig.getInt("timesconnected");
    		connected++;
    		userconfig.set("timesconnected", connected);
    		
    		Date now = new Date();
        	SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
    		
    		userconfig.set("lastseen", format.format(now));
    		
    		playtime.put(player.getName(), (int) System.currentTimeMillis());
    		
    		try { userconfig.save(userfile); } catch (IOException e) {}
    	}
		
	}

	public void saveplayer(Player player){
		FileConfiguration userconfig = null;
		File userfile = new File(Main.getInstance().getDataFolder() + File.separator + "userdata" + File.separator + player.getPlayer().getUniqueId() + ".yml");
		
		userconfig = YamlConfiguration.loadConfiguration(userfile);
		
		if(userfile.exists())
    	{
			// Both values are cut to int, but int subtraction wraps, so the difference stays
			// correct for sessions under about 24.8 days (2^31 ms).
			long plustime = (int) System.currentTimeMillis() - playtime.get(player.getName());
			// toMinutes rounds down: 150000 ms gives 2 minutes and the extra 30 seconds are not
			// carried over.
			int minutes = (int) TimeUnit.MILLISECONDS.toMinutes(plustime);
			
			int minutesplayed = (Integer) userconfig.get("minutesplayed");
			minutesplayed = minutesplayed + minutes;
			userconfig.set("minutesplayed", minutesplayed);
			
			try { userconfig.save(userfile); } catch (IOException e) {}
    	}
	}
	
}
