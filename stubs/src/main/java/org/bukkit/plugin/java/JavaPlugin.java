// Stand-in for Bukkit's API, not the real server: a plug-in as the stand-in server loads it from its plugin.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {

	private final Map<String, Command> commands = new HashMap<String, Command>();
	private File dataFolder;
	private FileConfiguration config;

	/** Reads plugin.yml through the loader, makes its main class, and gives it plugins/NAME and its commands. */
	@SuppressWarnings("unchecked")
	public static JavaPlugin load(ClassLoader loader, File pluginsFolder) throws Exception {
		Map<String, Object> description;
		try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
			description = new Yaml().load(in);
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main"), true, loader).getDeclaredConstructor().newInstance();
		plugin.dataFolder = new File(pluginsFolder, (String) description.get("name"));
		// A plugin.yml with no commands section fails here; Bukkit accepts that.
		Map<String, Map<String, Object>> commands = (Map<String, Map<String, Object>>) description.get("commands");
		for (Map.Entry<String, Map<String, Object>> command : commands.entrySet()) {
			plugin.commands.put(command.getKey(), new Command((String) command.getValue().get("usage")));
		}
		return plugin;
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public File getDataFolder() {
		return dataFolder;
	}

	/** Null for a command that plugin.yml does not declare. */
	public Command getCommand(String name) {
		return commands.get(name);
	}

	/** Read from config.yml once, when it exists; kept in memory after that. */
	public FileConfiguration getConfig() {
		// Unlike Bukkit, no defaults come from a config.yml inside the jar.
		if (config == null) {
			config = new FileConfiguration();
			File file = new File(dataFolder, "config.yml");
			try {
				if (file.exists()) {
					config.load(file);
				}
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		return config;
	}

	public void saveConfig() {
		try {
			getConfig().save(new File(dataFolder, "config.yml"));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
