// Stand-in for Bukkit's JavaPlugin and its YAML config.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import java.util.*;
import org.bukkit.Server;
import org.bukkit.command.*;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin
{
	public Server server;
	public File dataFolder;
	Config config;

	public static class Config extends LinkedHashMap<String, Object>
	{
		static final Map<String, Object> defaults = new Yaml().load(JavaPlugin.class.getResourceAsStream("/config.yml"));

		public Config options()
		{
			return this;
		}

		public void copyDefaults(boolean copy)
		{
			if(copy)
			{
				defaults.forEach(this::putIfAbsent);
			}
		}

		public boolean getBoolean(String key)
		{
			return Boolean.TRUE.equals(getOrDefault(key, defaults.get(key)));
		}

		public String getString(String key)
		{
			// A key missing from both maps gives the text "null" here, while Bukkit's getString
			// gives null.
			return String.valueOf(getOrDefault(key, defaults.get(key)));
		}

		public void set(String key, Object value)
		{
			put(key, value);
		}
	}

	public Server getServer()
	{
		return server;
	}

	public Config getConfig()
	{
		if(config == null)
		{
			reloadConfig();
		}
		return config;
	}

	public void reloadConfig()
	{
		config = new Config();
		try(InputStream in = new FileInputStream(new File(dataFolder, "config.yml")))
		{
			config.putAll(new Yaml().load(in));
		}
		catch(IOException e)
		{
		}
	}

	public void saveConfig()
	{
		dataFolder.mkdirs();
		try
		{
			Files.write(new File(dataFolder, "config.yml").toPath(), new Yaml().dumpAsMap(getConfig()).getBytes("UTF-8"));
		}
		catch(IOException e)
		{
			// Throws here, while Bukkit's saveConfig logs the failure and returns.
			throw new UncheckedIOException(e);
		}
	}

	public void onEnable()
	{
	}

	public void onDisable()
	{
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
	{
		return false;
	}
}
