/*
 * Plugin entry point: it registers the vote-click and sign-placement listeners and the "vws"
 * command executor, each given this instance so they share one configuration. Default values are
 * written only when no config.yml exists yet.
 */
package me.jalvivik;

import java.io.File;
import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class VotingWithSigns extends JavaPlugin{

    public void onEnable(){
    	PluginManager pm = Bukkit.getServer().getPluginManager();    	
    	pm.registerEvents(new SignInteract(this), this);    	
    	pm.registerEvents(new SignPlace(this), this);
    	getCommand("vws").setExecutor(new VWSCommand(this)); 

    	// loadConfig runs only when config.yml is absent from the data folder, so counts, voters
    	// and sign locations from earlier runs survive a restart.
    	File file = new File(getDataFolder().getPath(), "config.yml");
    	if (!file.exists()){
            loadConfig();
    	}
    }
    
    public void onDisable(){
    	// Saving on shutdown only when the file exists means a deleted config.yml is not recreated
    	// here.
    	File pluginFile = new File(getDataFolder().getPath(), "config.yml");
    	if (pluginFile.exists()){
    		saveConfig();
    	}
    }
    
    /**
     * Writes every key the other classes read, then saves, which creates config.yml. Order starts
     * at 0, so the first placed sign becomes "Vote 1".
     */
    public void loadConfig(){
    	
    	getConfig().set("vws.order", 0);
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
		// The "SignN" keys that SignPlace writes and SignInteract reads, so that no lookup is null.
		getConfig().set("Sign1", "world,0,0,0");		
		getConfig().set("Sign2", "world,0,0,0");
		getConfig().set("Sign3", "world,0,0,0");
		getConfig().set("Sign4", "world,0,0,0");		
		getConfig().set("Sign5", "world,0,0,0");
		getConfig().set("Sign6", "world,0,0,0");
		getConfig().set("Sign7", "world,0,0,0");
		getConfig().set("Sign8", "world,0,0,0");		
		getConfig().set("Sign9", "world,0,0,0");
		getConfig().set("Sign10", "world,0,0,0");		
		
		// The seed entry is not a UUID string, so it never matches a player and no one starts out
		// marked as voted.
		String[] uuids = {"uuids end up going here"};
		getConfig().set("uuids", Arrays.asList(uuids));	
		saveConfig();
    }
    
 }
