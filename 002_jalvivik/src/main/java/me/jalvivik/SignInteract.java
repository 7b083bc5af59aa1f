/*
 * Turns a right-click on a registered voting sign into one stored vote. The handler reads the
 * sign's first line, confirms the sign sits at the location saved for that label under
 * vws.signs.locations, then checks the shared uuids list in the plugin config. A player not yet in
 * that list has the matching vws.VoteN counter raised by one and is added to the list, the config
 * is saved to disk, and the sign's third line is rewritten with the new total. Because all ten
 * labels share one uuids list, a player can vote once in total, not once per sign, until the list
 * is reset.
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
 * Listener registered by the plugin on enable; apart from the plugin reference it holds no state,
 * so all vote data lives in the plugin's config.
 */
public class SignInteract implements Listener {
	
	/**
	 * Gives access to the config that SignPlace and VWSCommand also read and write, since
	 * VotingWithSigns passes the same plugin instance to each.
	 */
	VotingWithSigns plugin;
	
	public SignInteract(VotingWithSigns plugin) {
		this.plugin = plugin;
	}
	
	/**
	 * Runs for every player interaction; anything other than a right-click on a wall sign or sign
	 * post passes through with no effect.
	 */
	@EventHandler
	public void playerInteract(PlayerInteractEvent e) {
		Block b = e.getClickedBlock();
		Player player = e.getPlayer();
		// getClickedBlock may return null for clicks on air, but b is not dereferenced until this
		// check has passed.
		if(e.getAction() == Action.RIGHT_CLICK_BLOCK) {
		if(b.getType() == Material.WALL_SIGN || b.getType() == Material.SIGN_POST) {
			// The cast relies on the material check above; getState gives a state object, so the
			// text edits below only reach the block when update is called.
			Sign sign = (Sign) b.getState();
			if(sign.getLine(0).equals("Vote2") && plugin.getConfig().getString("vws.signs.locations.Vote2").equals(Utils.parseLoc(b.getLocation()))) {
				// The uuids list is shared by all ten labels, so a player already recorded by any
				// sign is refused here too.
				if(!plugin.getConfig().getStringList("uuids").contains(player.getUniqueId().toString())) {
					if(sign.getLine(0).equals("Vote2")) {
				player.sendMessage(ChatColor.GOLD +"[VWS]" + "Your vote has been added!");
				// getInt gives 0 for a missing key, so the first vote stores 1; with 3 stored the
				// new value is 4.
				plugin.getConfig().set("vws.Vote2", plugin.getConfig().getInt("vws.Vote2") + 1);
				// The list gets the new UUID and is then written back with set, so the UUID is
				// part of the config that saveConfig writes.
				List<String> uuids = plugin.getConfig().getStringList("uuids");
				uuids.add(player.getUniqueId().toString());
				plugin.getConfig().set("uuids", uuids);
				// Saving on every vote keeps the count and the voter list on disk even if the
				// server stops before onDisable runs.
				plugin.saveConfig();
				// Index 2 is the third line; with the count now 4 it reads "4 Votes", replacing
				// the blue "0 Votes" that SignPlace wrote, without colour.
				sign.setLine(2, plugin.getConfig().getInt("vws.Vote2") + " Votes");
				// Pushes the edited text to the block so players see the new total.
				sign.update();
			}
				} else {
					// Only reached when label and location both match; a sign that fails those
					// checks gives the player no message at all.
					player.sendMessage(ChatColor.GOLD +"[VWS]" + "You have already voted!");
				}
			}
			if(sign.getLine(0).equals("Vote3") && plugin.getConfig().getString("vws.signs.locations.Vote3").equals(Utils.parseLoc(b.getLocation()))) {
				if(!plugin.getConfig().getStringList("uuids").contains(player.getUniqueId().toString())) {
					if(sign.getLine(0).equals("Vote3")) {
				player.sendMessage(ChatColor.GOLD +"[VWS]" + "Your vote has been added!");
				plugin.getConfig().set("vws.Vote3", plugin.getConfig().getInt("vws.Vote3") + 1);
				List<String> uuids = plugin.getConfig().getStringList("uuids");
				uuids.add(player.getUniqueId().toString());
				plugin.getConfig().set("uuids", uuids);
				plugin.saveConfig();
				sign.setLine(2, plugin.getConfig().getInt("vws.Vote3") + " Votes");
				sign.update();
			}
				} else {
					player.sendMessage(ChatColor.GOLD +"[VWS]" + "You have already voted!");
				}
			}
			// The order of the blocks (2, 3, 1, 4 and onward) has no effect, because each block
			// tests a different label.
			if(sign.getLine(0).equals("Vote1") && plugin.getConfig().getString("vws.signs.locations.Vote1").equals(Utils.parseLoc(b.getLocation()))) {
				if(!plugin.getConfig().getStringList("uuids").contains(player.getUniqueId().toString())) {
					if(sign.getLine(0).equals("Vote1")) {
				player.sendMessage(ChatColor.GOLD +"[VWS]" + "Your vote has been added!");
				plugin.getConfig().set("vws.Vote1", plugin.getConfig().getInt("vws.Vote1") + 1);
				List<String> uuids = plugin.getConfig().getStringList("uuids");
				uuids.add(player.getUniqueId().toString());
				plugin.getConfig().set("uuids", uuids);
				plugin.saveConfig();
				sign.setLine(2, plugin.getConfig().getInt("vws.Vote1") + " Votes");
				sign.update();
			}
				} else {
					player.sendMessage(ChatColor.GOLD +"[VWS]" + "You have already voted!");
				}
			}
			if(sign.getLine(0).equals("Vote4") && plugin.getConfig().getString("vws.signs.locations.Vote4").equals(Utils.parseLoc(b.getLocation()))) {
				if(!plugin.getConfig().getStringList("uuids").contains(player.getUniqueId().toString())) {
					if(sign.getLine(0).equals("Vote4")) {
				player.sendMessage(ChatColor.GOLD +"[VWS]" + "Your vote has been added!");
				plugin.getConfig().set("vws.Vote4", plugin.getConfig().getInt("vws.Vote4") + 1);
				List<String> uuids = plugin.getConfig().getStringList("uuids");
				uuids.add(player.getUniqueId().toString());
				plugin.getConfig().set("uuids", uuids);
				plugin.saveConfig();
				sign.setLine(2, plugin.getConfig().getInt("vws.Vote4") + " Votes");
				sign.update();
			}
				} else {
					player.sendMessage(ChatColor.GOLD +"[VWS]" + "You have already voted!");
				}
			}
			if(sign.getLine(0).equals("Vote5") && plugin.getConfig().getString("vws.signs.locations.Vote5").equals(Utils.parseLoc(b.getLocation()))) {
				if(!plugin.getConfig().getStringList("uuids").contains(player.getUniqueId().toString())) {
					if(sign.getLine(0).equals("Vote5")) {
				player.sendMessage(ChatColor.GOLD +"[VWS]" + "Your vote has been added!");
				plugin.getConfig().set("vws.Vote5", plugin.getConfig().getInt("vws.Vote5") + 1);
				List<String> uuids = plugin.getConfig().getStringList("uuids");
				uuids.add(player.getUniqueId().toString());
				plugin.getConfig().set("uuids", uuids);
				plugin.saveConfig();
				sign.setLine(2, plugin.getConfig().getInt("vws.Vote5") + " Votes");
				sign.update();
			}
				} else {
					player.sendMessage(ChatColor.GOLD +"[VWS]" + "You have already voted!");
				}
			}
			if(sign.getLine(0).equals("Vote6") && plugin.getConfig().getString("vws.signs.locations.Vote6").equals(Utils.parseLoc(b.getLocation()))) {
				if(!plugin.getConfig().getStringList("uuids").contains(player.getUniqueId().toString())) {
					if(sign.getLine(0).equals("Vote6")) {
				player.sendMessage(ChatColor.GOLD +"[VWS]" + "Your vote has been added!");
				plugin.getConfig().set("vws.Vote6", plugin.getConfig().getInt("vws.Vote6") + 1);
				List<String> uuids = plugin.getConfig().getStringList("uuids");
				uuids.add(player.getUniqueId().toString());
				plugin.getConfig().set("uuids", uuids);
				plugin.saveConfig();
				sign.setLine(2, plugin.getConfig().getInt("vws.Vote6") + " Votes");
				sign.update();
			}
				} else {
					player.sendMessage(ChatColor.GOLD +"[VWS]" + "You have already voted!");
				}
			}
			if(sign.getLine(0).equals("Vote7") && plugin.getConfig().getString("vws.signs.locations.Vote7").equals(Utils.parseLoc(b.getLocation()))) {
				if(!plugin.getConfig().getStringList("uuids").contains(player.getUniqueId().toString())) {
					if(sign.getLine(0).equals("Vote7")) {
				player.sendMessage(ChatColor.GOLD +"[VWS]" + "Your vote has been added!");
				plugin.getConfig().set("vws.Vote7", plugin.getConfig().getInt("vws.Vote7") + 1);
				List<String> uuids = plugin.getConfig().getStringList("uuids");
				uuids.add(player.getUniqueId().toString());
				plugin.getConfig().set("uuids", uuids);
				plugin.saveConfig();
				sign.setLine(2, plugin.getConfig().getInt("vws.Vote7") + " Votes");
				sign.update();
			}
				} else {
					player.sendMessage(ChatColor.GOLD +"[VWS]" + "You have already voted!");
				}
			}
			if(sign.getLine(0).equals("Vote8") && plugin.getConfig().getString("vws.signs.locations.Vote8").equals(Utils.parseLoc(b.getLocation()))) {
				if(!plugin.getConfig().getStringList("uuids").contains(player.getUniqueId().toString())) {
					if(sign.getLine(0).equals("Vote8")) {
				player.sendMessage(ChatColor.GOLD +"[VWS]" + "Your vote has been added!");
				plugin.getConfig().set("vws.Vote8", plugin.getConfig().getInt("vws.Vote8") + 1);
				List<String> uuids = plugin.getConfig().getStringList("uuids");
				uuids.add(player.getUniqueId().toString());
				plugin.getConfig().set("uuids", uuids);
				plugin.saveConfig();
				sign.setLine(2, plugin.getConfig().getInt("vws.Vote8") + " Votes");
				sign.update();
			}
				} else {
					player.sendMessage(ChatColor.GOLD +"[VWS]" + "You have already voted!");
				}
			}
			if(sign.getLine(0).equals("Vote9") && plugin.getConfig().getString("vws.signs.locations.Vote9").equals(Utils.parseLoc(b.getLocation()))) {
				if(!plugin.getConfig().getStringList("uuids").contains(player.getUniqueId().toString())) {
					if(sign.getLine(0).equals("Vote9")) {
				player.sendMessage(ChatColor.GOLD +"[VWS]" + "Your vote has been added!");
				plugin.getConfig().set("vws.Vote9", plugin.getConfig().getInt("vws.Vote9") + 1);
				List<String> uuids = plugin.getConfig().getStringList("uuids");
				uuids.add(player.getUniqueId().toString());
				plugin.getConfig().set("uuids", uuids);
				plugin.saveConfig();
				sign.setLine(2, plugin.getConfig().getInt("vws.Vote9") + " Votes");
				sign.update();
			}
				} else {
					player.sendMessage(ChatColor.GOLD +"[VWS]" + "You have already voted!");
				}
			}
			// Vote10 is the last label handled; an eleventh would also need a label in SignPlace
			// and entries in VWSCommand and loadConfig.
			if(sign.getLine(0).equals("Vote10") && plugin.getConfig().getString("vws.signs.locations.Vote10").equals(Utils.parseLoc(b.getLocation()))) {
				if(!plugin.getConfig().getStringList("uuids").contains(player.getUniqueId().toString())) {
					if(sign.getLine(0).equals("Vote10")) {
				player.sendMessage(ChatColor.GOLD +"[VWS]" + "Your vote has been added!");
				plugin.getConfig().set("vws.Vote10", plugin.getConfig().getInt("vws.Vote10") + 1);
				List<String> uuids = plugin.getConfig().getStringList("uuids");
				uuids.add(player.getUniqueId().toString());
				plugin.getConfig().set("uuids", uuids);
				plugin.saveConfig();
				sign.setLine(2, plugin.getConfig().getInt("vws.Vote10") + " Votes");
				sign.update();
			}
				} else {
					player.sendMessage(ChatColor.GOLD +"[VWS]" + "You have already voted!");
				}
			}
		}
		}
	}
}
