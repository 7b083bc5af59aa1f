/*
 * Counts votes when a player right-clicks a standing or wall sign that SignPlace turned into a
 * voting sign. A click counts only if the sign's first line reads "Vote N" for N from 1 to 10. The
 * clicked block's location must also equal the string stored under the config key "SignN". All
 * state lives in the plugin's shared configuration: ten counters "vws.VoteN" and one "uuids" list
 * of players who have voted. A vote bumps the counter, adds the player to the list, saves the file
 * and rewrites the sign's third line, all in that order.
 */
package me.jalvivik;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

/**
 * Listener registered by VotingWithSigns.onEnable; it keeps the plugin only to reach its shared
 * configuration.
 */
public class SignInteract implements Listener{

	VotingWithSigns plugin;
	
	public SignInteract(VotingWithSigns plugin) {
		this.plugin = plugin;
	}
	
	@EventHandler
	public void playerInteract(PlayerInteractEvent event){
		// The clicked block is only dereferenced after the RIGHT_CLICK_BLOCK check, because clicks
		// that hit no block carry no block.
		final Block eventBlock = event.getClickedBlock();
		final Player player = event.getPlayer();
		if (event.getAction()==Action.RIGHT_CLICK_BLOCK){
			// Only the two sign materials pass; left clicks and other blocks leave the event
			// untouched.
			if (eventBlock.getType() == Material.WALL_SIGN || eventBlock.getType() == Material.SIGN_POST){
				// The cast holds because the block state of both sign materials is a Sign.
				final Sign sign = (Sign) eventBlock.getState();
				if (sign.getLine(0).equals("Vote 2") &&	plugin.getConfig().getString("Sign2").equals(Utils.parseLoc(eventBlock.getLocation()))){
					// One "uuids" list serves all ten signs, so a player who voted on any sign is
					// refused here.
					if (!plugin.getConfig().getStringList("uuids").contains(player.getUniqueId().toString()) && sign.getLine(0).equals("Vote 2")){
						player.sendMessage(ChatColor.GOLD + "[VWS]" + "Your vote has been added!");
						// Read-modify-write of the count; for example a stored 4 becomes 5.
						plugin.getConfig().set("vws.Vote2",plugin.getConfig().getInt("vws.Vote2") + 1);
						// The list is read again, extended and set back under "uuids", so the
						// configuration holds the new voter.
						List<String> uuids = plugin.getConfig().getStringList("uuids");
						uuids.add(player.getUniqueId().toString());
						plugin.getConfig().set("uuids", uuids);
						// Saving after every vote keeps the count and the voter list on disk if
						// the server stops before onDisable.
						plugin.saveConfig();
						sign.setLine(2, plugin.getConfig().getInt("vws.Vote2") + " Votes");
						sign.update();
					}else{
						player.sendMessage(ChatColor.GOLD + "[VWS]" + "You have already voted!");
					}
		}
				if (sign.getLine(0).equals("Vote 3") && plugin.getConfig().getString("Sign3").equals(Utils.parseLoc(eventBlock.getLocation()))){
					if (!plugin.getConfig().getStringList("uuids").contains(player.getUniqueId().toString()) && sign.getLine(0).equals("Vote 3")){
						player.sendMessage(ChatColor.GOLD + "[VWS]" + "Your vote has been added!");
						plugin.getConfig().set("vws.Vote3",plugin.getConfig().getInt("vws.Vote3") + 1);
						List<String> uuids = plugin.getConfig().getStringList("uuids");
						uuids.add(player.getUniqueId().toString());
						plugin.getConfig().set("uuids", uuids);
						plugin.saveConfig();
						sign.setLine(2, plugin.getConfig().getInt("vws.Vote3") + " Votes");
						sign.update();
					}else{
						player.sendMessage(ChatColor.GOLD + "[VWS]" + "You have already voted!");
					}
				}
				// Sign 1 works the same way with the keys "Sign1" and "vws.Vote1".
				if (sign.getLine(0).equals("Vote 1") && plugin.getConfig().getString("Sign1").equals(Utils.parseLoc(eventBlock.getLocation()))){
					if (!plugin.getConfig().getStringList("uuids").contains(player.getUniqueId().toString()) && sign.getLine(0).equals("Vote 1")){
						player.sendMessage(ChatColor.GOLD + "[VWS]" + "Your vote has been added!");
						plugin.getConfig().set("vws.Vote1",plugin.getConfig().getInt("vws.Vote1") + 1);
						List<String> uuids = plugin.getConfig().getStringList("uuids");
						uuids.add(player.getUniqueId().toString());
						plugin.getConfig().set("uuids", uuids);
						plugin.saveConfig();
						sign.setLine(2, plugin.getConfig().getInt("vws.Vote1") + " Votes");
						sign.update();
					}else{
						player.sendMessage(ChatColor.GOLD + "[VWS]" + "You have already voted!");
					}
				}
				// Signs 4 to 10 repeat the same pattern; only the number in the line text and in
				// both keys changes.
				if (sign.getLine(0).equals("Vote 4") && plugin.getConfig().getString("Sign4").equals(Utils.parseLoc(eventBlock.getLocation()))){
					if (!plugin.getConfig().getStringList("uuids").contains(player.getUniqueId().toString()) && sign.getLine(0).equals("Vote 4")){
						player.sendMessage(ChatColor.GOLD + "[VWS]" + "Your vote has been added!");
						plugin.getConfig().set("vws.Vote4",plugin.getConfig().getInt("vws.Vote4") + 1);
						List<String> uuids = plugin.getConfig().getStringList("uuids");
						uuids.add(player.getUniqueId().toString());
						plugin.getConfig().set("uuids", uuids);
						plugin.saveConfig();
						sign.setLine(2, plugin.getConfig().getInt("vws.Vote4") + " Votes");
						sign.update();
					}else{
						player.sendMessage(ChatColor.GOLD + "[VWS]" + "You have already voted!");
					}
				}
				if (sign.getLine(0).equals("Vote 5") && plugin.getConfig().getString("Sign5").equals(Utils.parseLoc(eventBlock.getLocation()))){
					if (!plugin.getConfig().getStringList("uuids").contains(player.getUniqueId().toString()) && sign.getLine(0).equals("Vote 5")){
						player.sendMessage(ChatColor.GOLD + "[VWS]" + "Your vote has been added!");
						plugin.getConfig().set("vws.Vote5",plugin.getConfig().getInt("vws.Vote5") + 1);
						List<String> uuids = plugin.getConfig().getStringList("uuids");
						uuids.add(player.getUniqueId().toString());
						plugin.getConfig().set("uuids", uuids);
						plugin.saveConfig();
						sign.setLine(2, plugin.getConfig().getInt("vws.Vote5") + " Votes");
						sign.update();
					}else{
						player.sendMessage(ChatColor.GOLD + "[VWS]" + "You have already voted!");
					}
				}
				if (sign.getLine(0).equals("Vote 6") && plugin.getConfig().getString("Sign6").equals(Utils.parseLoc(eventBlock.getLocation()))){
					if (!plugin.getConfig().getStringList("uuids").contains(player.getUniqueId().toString()) && sign.getLine(0).equals("Vote 6")){
						player.sendMessage(ChatColor.GOLD + "[VWS]" + "Your vote has been added!");
						plugin.getConfig().set("vws.Vote6",plugin.getConfig().getInt("vws.Vote6") + 1);
						List<String> uuids = plugin.getConfig().getStringList("uuids");
						uuids.add(player.getUniqueId().toString());
						plugin.getConfig().set("uuids", uuids);
						plugin.saveConfig();
						sign.setLine(2, plugin.getConfig().getInt("vws.Vote6") + " Votes");
						sign.update();
					}else{
						player.sendMessage(ChatColor.GOLD + "[VWS]" + "You have already voted!");
					}
				}
				if (sign.getLine(0).equals("Vote 7") && plugin.getConfig().getString("Sign7").equals(Utils.parseLoc(eventBlock.getLocation()))){
					if (!plugin.getConfig().getStringList("uuids").contains(player.getUniqueId().toString()) && sign.getLine(0).equals("Vote 7")){
						player.sendMessage(ChatColor.GOLD + "[VWS]" + "Your vote has been added!");
						plugin.getConfig().set("vws.Vote7",plugin.getConfig().getInt("vws.Vote7") + 1);
						List<String> uuids = plugin.getConfig().getStringList("uuids");
						uuids.add(player.getUniqueId().toString());
						plugin.getConfig().set("uuids", uuids);
						plugin.saveConfig();
						sign.setLine(2, plugin.getConfig().getInt("vws.Vote7") + " Votes");
						sign.update();
					}else{
						player.sendMessage(ChatColor.GOLD + "[VWS]" + "You have already voted!");
					}
				}
				if (sign.getLine(0).equals("Vote 8") && plugin.getConfig().getString("Sign8").equals(Utils.parseLoc(eventBlock.getLocation()))){
					if (!plugin.getConfig().getStringList("uuids").contains(player.getUniqueId().toString()) && sign.getLine(0).equals("Vote 8")){
						player.sendMessage(ChatColor.GOLD + "[VWS]" + "Your vote has been added!");
						plugin.getConfig().set("vws.Vote8",plugin.getConfig().getInt("vws.Vote8") + 1);
						List<String> uuids = plugin.getConfig().getStringList("uuids");
						uuids.add(player.getUniqueId().toString());
						plugin.getConfig().set("uuids", uuids);
						plugin.saveConfig();
						sign.setLine(2, plugin.getConfig().getInt("vws.Vote8") + " Votes");
						sign.update();
					}else{
						player.sendMessage(ChatColor.GOLD + "[VWS]" + "You have already voted!");
					}
				}
				if (sign.getLine(0).equals("Vote 9") && plugin.getConfig().getString("Sign9").equals(Utils.parseLoc(eventBlock.getLocation()))){
					if (!plugin.getConfig().getStringList("uuids").contains(player.getUniqueId().toString()) && sign.getLine(0).equals("Vote 9")){
						player.sendMessage(ChatColor.GOLD + "[VWS]" + "Your vote has been added!");
						plugin.getConfig().set("vws.Vote9",plugin.getConfig().getInt("vws.Vote9") + 1);
						List<String> uuids = plugin.getConfig().getStringList("uuids");
						uuids.add(player.getUniqueId().toString());
						plugin.getConfig().set("uuids", uuids);
						plugin.saveConfig();
						sign.setLine(2, plugin.getConfig().getInt("vws.Vote9") + " Votes");
						sign.update();
					}else{
						player.sendMessage(ChatColor.GOLD + "[VWS]" + "You have already voted!");
					}
				}
				// Vote 10 is the last case handled. A sign numbered above 10 matches no block, so
				// clicks on it do nothing.
				if (sign.getLine(0).equals("Vote 10") && plugin.getConfig().getString("Sign10").equals(Utils.parseLoc(eventBlock.getLocation()))){
					if (!plugin.getConfig().getStringList("uuids").contains(player.getUniqueId().toString()) && sign.getLine(0).equals("Vote 10")){
						player.sendMessage(ChatColor.GOLD + "[VWS]" + "Your vote has been added!");
						plugin.getConfig().set("vws.Vote10",plugin.getConfig().getInt("vws.Vote10") + 1);
						List<String> uuids = plugin.getConfig().getStringList("uuids");
						uuids.add(player.getUniqueId().toString());
						plugin.getConfig().set("uuids", uuids);
						plugin.saveConfig();
						sign.setLine(2, plugin.getConfig().getInt("vws.Vote10") + " Votes");
						sign.update();
					}else{
						player.sendMessage(ChatColor.GOLD + "[VWS]" + "You have already voted!");
					}
				}
			}
		}
	}
}
