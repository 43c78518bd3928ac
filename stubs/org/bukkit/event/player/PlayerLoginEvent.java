// Stand-in for Bukkit's PlayerLoginEvent.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerLoginEvent
{
	public enum Result
	{
		ALLOWED, KICK_OTHER, KICK_BANNED
	}

	final Player player;
	Result result = Result.ALLOWED;
	/**
	 * Starts as null here, while Bukkit's event starts with an empty kick message.
	 */
	String message;

	public PlayerLoginEvent(Player player)
	{
		this.player = player;
	}

	public Player getPlayer()
	{
		return player;
	}

	public Result getResult()
	{
		return result;
	}

	public String getKickMessage()
	{
		return message;
	}

	public void disallow(Result result, String message)
	{
		this.result = result;
		this.message = message;
	}
}
