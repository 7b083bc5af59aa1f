/*
 * Plugin entry point: on enable it registers the sign-click and sign-text listeners and the /vws
 * executor, each given this plugin so all three share one config, then writes default values only
 * if config.yml is absent from the data folder. On disable it saves the config if that file
 * exists.
 */
package me.jalvivik;

import java.io.File;
import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class VotingWithSigns extends JavaPlugin {

	public void onEnable() {
		PluginManager pm = Bukkit.getServer().getPluginManager();
		pm.registerEvents(new SignInteract(this), this);
		pm.registerEvents(new SignPlace(this), this);
		this.getCommand("vws").setExecutor(new VWSCommand(this));
		File file = new File(this.getDataFolder().getPath(), "config.yml");
		// An existing config.yml is left as it is, so counts, voters and locations carry over
		// across restarts.
		if (!file.exists()) {
			this.loadConfig();
		}
	}

	public void onDisable() {
		File pluginFile = new File(this.getDataFolder().getPath(), "config.yml");
		// Votes are saved as they happen; this final save writes any in-memory changes not yet on
		// disk.
		if (pluginFile.exists()) {
			saveConfig();
		}
	}

	/**
	 * Sets every count to 0, every location to the default string and uuids to a one-entry
	 * placeholder list, then saves, which creates config.yml.
	 */
	public void loadConfig() { //Configuration load so items are in the config.yml
		getConfig().set("vws.Vote1", 0);
		getConfig().set("vws.Vote2", 0);
		getConfig().set("vws.Vote3", 0);
		getConfig().set("vws.Vote4", 0);
		getConfig().set("vws.Vote5", 0);
		getConfig().set("vws.Vote6", 0);
		getConfig().set("vws.Vote7", 0);
		getConfig().set("vws.Vote8", 0);
		getConfig().set("vws.Vote9", 0);
		getConfig().set("vws.Vote10", 0);
		getConfig().set("vws.signs.locations.Vote1", "world,0,0,0");
		getConfig().set("vws.signs.locations.Vote2", "world,0,0,0");
		getConfig().set("vws.signs.locations.Vote3", "world,0,0,0");
		getConfig().set("vws.signs.locations.Vote4", "world,0,0,0");
		getConfig().set("vws.signs.locations.Vote5", "world,0,0,0");
		getConfig().set("vws.signs.locations.Vote6", "world,0,0,0");
		getConfig().set("vws.signs.locations.Vote7", "world,0,0,0");
		getConfig().set("vws.signs.locations.Vote8", "world,0,0,0");
		getConfig().set("vws.signs.locations.Vote9", "world,0,0,0");
		getConfig().set("vws.signs.locations.Vote10", "world,0,0,0");
		String[] uuids = {"uuids end up going here"};
		getConfig().set("uuids", Arrays.asList(uuids));
		saveConfig();
	}
}
