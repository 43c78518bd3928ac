// Stand-in for a Bukkit server: loads the plugin that plugin.yml names and runs a console on standard input.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.util.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server
{
	Listener listener;

	public Server getPluginManager()
	{
		return this;
	}

	public void registerEvents(Listener listener, JavaPlugin plugin)
	{
		// Only the last registered listener is kept, unlike Bukkit's plugin manager, which keeps
		// every registered listener.
		this.listener = listener;
	}

	public CommandSender getConsoleSender()
	{
		return message -> System.out.println(message.replaceAll("\u00A7.", ""));
	}

	public static void main(String[] args) throws Exception
	{
		Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		Map<String, Map<String, List<String>>> commands = (Map) description.get("commands");
		Server server = new Server();
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
		plugin.server = server;
		plugin.dataFolder = new File("plugins", (String) description.get("name"));
		plugin.onEnable();
		Scanner console = new Scanner(System.in);
		String line;
		while(console.hasNextLine() && !(line = console.nextLine()).equals("stop"))
		{
			String[] words = line.split(" ");
			for(String name : commands.keySet())
			{
				if(name.equalsIgnoreCase(words[0]) || commands.get(name).get("aliases").contains(words[0].toLowerCase()))
				{
					plugin.onCommand(server.getConsoleSender(), new Command(name), words[0], Arrays.copyOfRange(words, 1, words.length));
				}
			}
			if(words[0].equals("login"))
			{
				List<String> rights = Arrays.asList(words).subList(2, words.length);
				PlayerLoginEvent event = new PlayerLoginEvent(new Player()
				{
					public String getName()
					{
						return words[1];
					}

					public boolean hasPermission(String permission)
					{
						return rights.contains(permission);
					}

					public boolean isOp()
					{
						return rights.contains("op");
					}
				});
				if(rights.contains("banned"))
				{
					event.disallow(PlayerLoginEvent.Result.KICK_BANNED, "Banned");
				}
				for(Method method : server.listener.getClass().getMethods())
				{
					if(method.isAnnotationPresent(EventHandler.class))
					{
						// Every method marked EventHandler gets the login event, whatever its
						// parameter type or priority, unlike Bukkit, which calls only matching
						// handlers in priority order.
						method.invoke(server.listener, event);
					}
				}
				server.getConsoleSender().sendMessage(event.getResult() == PlayerLoginEvent.Result.ALLOWED ? words[1] + " joined" : event.getKickMessage());
			}
		}
		plugin.onDisable();
	}
}
