// Stand-in for the Bukkit API's CommandSender: what it is sent is printed on the server's console with its name.
package org.bukkit.command;

import java.io.PrintStream;

public class CommandSender
{
	private final String name;
	protected final PrintStream out;

	public CommandSender(String name, PrintStream out)
	{
		this.name = name;
		this.out = out;
	}

	public String getName()
	{
		return name;
	}

	public void sendMessage(String message)
	{
		out.println(name + ": " + message);
	}
}
