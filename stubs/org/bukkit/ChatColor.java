// Stand-in for Bukkit's ChatColor: the colours RealConstruction uses.
package org.bukkit;

public enum ChatColor
{
	GRAY, RED, YELLOW, GREEN, WHITE, GOLD, DARK_GRAY;

	@Override
	public String toString()
	{
		return "\u00A7" + "7ceaf68".charAt(ordinal());
	}
}
