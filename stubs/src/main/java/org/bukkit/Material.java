// Stand-in for the Bukkit API's Material: an empty slot holds AIR.
package org.bukkit;

public enum Material
{
	AIR, SKULL_ITEM
}
