// Stand-in for a Bukkit/Spigot server and its console, not the real one: it loads the plug-in from plugin.yml on the
// class path and reads console lines (see the README) from the stream it is given, printing to the one it is given.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server
{
	/** Every player who has joined or been made op, by lower-case name. */
	final Map<String, Player> known = new HashMap<>();
	private final List<Player> online = new ArrayList<>();
	private final File folder;
	final PrintStream out;
	PluginManager pluginManager;
	private JavaPlugin plugin;
	private Map<String, Command> commands;

	public Server(File folder, PrintStream out)
	{
		this.folder = folder;
		this.out = out;
		// Each new Server replaces the static one, so every test can build its own; Bukkit's
		// setServer refuses a second server.
		Bukkit.server = this;
	}

	public static void main(String[] args) throws Exception
	{
		new Server(new File("."), new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8")).run(new BufferedReader(new InputStreamReader(System.in, "UTF-8")));
	}

	public Collection<Player> getOnlinePlayers()
	{
		return online;
	}

	/** Enables the plug-in, handles each line until "stop" or the end of input, then disables it. */
	public void run(BufferedReader in) throws Exception
	{
		enable();
		for(String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine())
		{
			try
			{
				if(!line.trim().isEmpty()) handle(line.trim().split("\\s+"));
			} catch (Exception e)
			{
				out.println("Error: " + (e instanceof InvocationTargetException ? e.getCause() : e));
			}
		}
		plugin.onDisable();
	}

	@SuppressWarnings("unchecked")
	private void enable() throws Exception
	{
		Map<String, Object> description = new Yaml().load(Server.class.getClassLoader().getResourceAsStream("plugin.yml"));
		commands = new HashMap<>();
		((Map<String, Map<String, String>>) description.get("commands")).forEach((name, keys) -> commands.put(name, new Command(name, keys.get("usage"))));
		pluginManager = new PluginManager();
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(new File(folder, "plugins" + File.separator + description.get("name")), commands);
		plugin.onEnable();
	}

	private void handle(String[] words) throws Exception
	{
		if(words[0].startsWith("/"))
		{
			command(new CommandSender("CONSOLE", out), words);
			return;
		}
		switch(words[0])
		{
		case "join":
			Player player = known(words[1]);
			online.add(player);
			pluginManager.callEvent(new PlayerJoinEvent(player));
			break;
		case "quit":
			player = online(words[1]);
			pluginManager.callEvent(new PlayerQuitEvent(player));
			online.remove(player);
			break;
		case "op":
			known(words[1]).setOp(true);
			break;
		case "click":
			player = online(words[1]);
			InventoryClickEvent click = new InventoryClickEvent(player.getOpenInventory(), Integer.parseInt(words[2]));
			pluginManager.callEvent(click);
			out.println(player.getName() + " clicks slot " + words[2] + ": " + (click.isCancelled() ? "cancelled" : "not cancelled"));
			break;
		case "reload":
			plugin.onDisable();
			enable();
			break;
		default:
			if(words.length < 2 || !words[1].startsWith("/")) throw new IllegalArgumentException("unknown console line");
			command(online(words[0]), Arrays.copyOfRange(words, 1, words.length));
		}
	}

	private Player known(String name)
	{
		return known.computeIfAbsent(name.toLowerCase(), key -> new Player(name, out));
	}

	private Player online(String name)
	{
		Player player = Bukkit.getPlayerExact(name);
		if(player == null) throw new IllegalArgumentException(name + " is not online");
		return player;
	}

	private void command(CommandSender sender, String[] words)
	{
		String label = words[0].substring(1);
		Command command = commands.get(label.toLowerCase());
		// Only names declared in plugin.yml match here; aliases listed there are not looked up,
		// unlike on a server.
		if(command == null) sender.sendMessage("Unknown command: /" + label);
		else command.execute(sender, label, Arrays.copyOfRange(words, 1, words.length));
	}
}
