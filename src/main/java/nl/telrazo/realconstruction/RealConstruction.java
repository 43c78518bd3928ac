/*
 * Keeps a maintenance switch and a kick message in the plugin config, and turns away players who
 * log in while the switch is on. The command handler writes both keys and saves them to disk. The
 * login listener reloads the config on every login, so it reads whatever was last saved. Players
 * with the realconstruction.sjoin permission or operator status are let through, and each %player%
 * in the message becomes the joining player's name.
 */
package nl.telrazo.realconstruction;

import java.util.Arrays;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class RealConstruction extends JavaPlugin implements Listener {
	String Prefix = ChatColor.GRAY + "[" + ChatColor.RED + "RealConstruction" + ChatColor.GRAY + "] ";
	
	@Override
	public void onEnable()
	{
		// Copying defaults and then saving writes any keys missing from the config file, taken
		// from the bundled defaults, so "mode" and "message" exist on first start.
		this.getConfig().options().copyDefaults(true);
		saveConfig();
		// Registering this class as a listener is what lets onPlayerLogin receive login events.
		getServer().getPluginManager().registerEvents(this, this);

		getServer().getConsoleSender().sendMessage(Prefix + ChatColor.YELLOW + "This plugin is now: " + ChatColor.GREEN + "Enabled");
		getServer().getConsoleSender().sendMessage(Prefix + ChatColor.YELLOW + "Plugin made by ~" + ChatColor.WHITE + "PluginAuthor");
	}
	
	@Override
	public void onDisable()
	{
		getServer().getConsoleSender().sendMessage(Prefix + ChatColor.YELLOW + "This plugin is now: " + ChatColor.RED + "Disabled");
		saveConfig();
	}
	
	/**
	 * At HIGHEST priority this disallow replaces the result set by lower-priority
	 * listeners.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onPlayerLogin(PlayerLoginEvent e)
	{
		Player user = e.getPlayer();
		
		// Re-reading from disk here also picks up changes made by editing the file while the
		// server runs.
		reloadConfig();
		if(getConfig().getBoolean("mode"))
		{
			if(user.hasPermission("realconstruction.sjoin") || user.isOp())
			{
				// Left as the server decided.
			}
			else {
				String Message = getConfig().getString("message");
				Message = Message.replace("%player%", user.getName());
				
				e.disallow(PlayerLoginEvent.Result.KICK_OTHER, Message);
			}
		}
	}

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(cmd.getName().equalsIgnoreCase("realconstruction")){
			if(args.length == 0)
			{
				sender.sendMessage(ChatColor.GOLD + "/rc on" + ChatColor.DARK_GRAY + " - " + ChatColor.RED + "Turn maintenance mode on");
				sender.sendMessage(ChatColor.GOLD + "/rc off" + ChatColor.DARK_GRAY + " - " + ChatColor.RED + "Turn maintenance mode off");
				sender.sendMessage(ChatColor.GOLD + "/rc set" + ChatColor.DARK_GRAY + " - " + ChatColor.RED + "Set the kick message of maintenance mode");
			}
			else {
				
				if(args[0].equalsIgnoreCase("on"))
				{
					getConfig().getBoolean("mode");
					
					getConfig().set("mode", true);
					saveConfig();
					sender.sendMessage(Prefix + ChatColor.DARK_GRAY + "Maintenance mode is now: " + ChatColor.GREEN + "on");
				}
				if(args[0].equalsIgnoreCase("off"))
				{
					getConfig().getBoolean("mode");
					
					getConfig().set("mode", false);
					saveConfig();
					sender.sendMessage(Prefix + ChatColor.DARK_GRAY + "Maintenance mode is now: " + ChatColor.RED + "off");
				}
				
				if(args[0].equalsIgnoreCase("set"))
				{
					if(args.length == 1) 
					{
						sender.sendMessage(Prefix + ChatColor.DARK_GRAY + "Correct command usage: " + ChatColor.GOLD + "/rc set <Message>");
						sender.sendMessage(Prefix + ChatColor.DARK_GRAY + "If you type " + ChatColor.GOLD + "default" + ChatColor.DARK_GRAY + " as message, You get the default message back!");
						
					}
					else {
						// Only the first word is compared, ignoring case, so "/rc set Default
						// later" also restores the default.
						if(args[1].equalsIgnoreCase("default"))
						{
							getConfig().set("message", "Server is under-construction please try again later %player%");
							saveConfig();
							reloadConfig();
							sender.sendMessage(Prefix + ChatColor.DARK_GRAY + "Maintenance message is " + ChatColor.GREEN + "restored");
						}
						else {
							// Joins every word after "set" into one message, e.g. "/rc set Back
							// soon %player%" gives "Back soon %player%".
							args[1] = String.join(" ", Arrays.copyOfRange(args, 1, args.length));
							getConfig().set("message", args[1]);
							saveConfig();
							reloadConfig();
							sender.sendMessage(Prefix + ChatColor.DARK_GRAY + "Maintenance message has been changed to: " + ChatColor.GREEN + args[1]);
						}
					}
				}
			}
			
			// Returning true stops Bukkit from printing the plugin.yml usage text, so an unknown
			// subcommand gives no reply.
			return true;
		}
		return false;
	}
}
