// Stand-in for the Bukkit API's JavaPlugin; the stand-in Server gives it its data folder and commands.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.Map;

import org.bukkit.command.Command;

public class JavaPlugin
{
	private File dataFolder;
	private Map<String, Command> commands;

	public void init(File dataFolder, Map<String, Command> commands)
	{
		this.dataFolder = dataFolder;
		this.commands = commands;
	}

	public void onEnable()
	{
	}

	public void onDisable()
	{
	}

	public File getDataFolder()
	{
		return dataFolder;
	}

	/** Only commands declared in plugin.yml; null for others. */
	public Command getCommand(String name)
	{
		return commands.get(name);
	}
}
