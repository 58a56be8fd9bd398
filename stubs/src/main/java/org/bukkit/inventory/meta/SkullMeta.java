// Stand-in for the Bukkit API's SkullMeta, the only item meta this project uses.
package org.bukkit.inventory.meta;

import java.util.Arrays;
import java.util.List;

public class SkullMeta
{
	private String displayName;
	private List<String> lore;
	private String owner;

	public String getDisplayName()
	{
		return displayName;
	}

	public void setDisplayName(String displayName)
	{
		this.displayName = displayName;
	}

	public List<String> getLore()
	{
		return lore;
	}

	public void setLore(List<String> lore)
	{
		this.lore = lore;
	}

	/**
	 * Returns nothing, where Bukkit's setOwner returns whether the owner was set.
	 */
	public void setOwner(String owner)
	{
		this.owner = owner;
	}

	@Override
	public boolean equals(Object other)
	{
		return other instanceof SkullMeta && Arrays.asList(displayName, lore, owner).equals(Arrays.asList(((SkullMeta) other).displayName, ((SkullMeta) other).lore, ((SkullMeta) other).owner));
	}
}
