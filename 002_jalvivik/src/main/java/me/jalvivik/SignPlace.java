package me.jalvivik;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.SignChangeEvent;

public class SignPlace implements Listener {

	VotingWithSigns plugin;

	public SignPlace(VotingWithSigns plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	public void signChange(SignChangeEvent e) {
		Player player = e.getPlayer();
		if ((e.getLine(0).equals("Vote1") || e.getLine(0).equals("Vote2") || e.getLine(0).equals("Vote3") 
				|| e.getLine(0).equals("Vote4") || e.getLine(0).equals("Vote5") || e.getLine(0).equals("Vote6") 
				|| e.getLine(0).equals("Vote7") || e.getLine(0).equals("Vote8") || e.getLine(0).equals("Vote9")
				|| e.getLine(0).equals("Vote10")) && e.getLine(2).equals("0") && (player.isOp() || player.hasPermission("vws.place"))) {
			player.sendMessage(ChatColor.GOLD + "[VWS] Voting sign placed!");
			// Text set on the event is what the sign shows once the change completes.
			e.setLine(2, ChatColor.BLUE + "0 Votes");
			Location loc = e.getBlock().getLocation();
			
			// Only one of these blocks matches. Placing a second sign with the same label
			// overwrites the stored location, so only the newest sign with that label accepts
			// votes, and its count carries on from the stored value.
			if(e.getLine(0).equals("Vote1")) {
				plugin.getConfig().set("vws.signs.locations.Vote1", Utils.parseLoc(loc));
				plugin.saveConfig();
			}
			if(e.getLine(0).equals("Vote2")) {
				plugin.getConfig().set("vws.signs.locations.Vote2", Utils.parseLoc(loc));
				plugin.saveConfig();
			}
			if(e.getLine(0).equals("Vote3")) {
				plugin.getConfig().set("vws.signs.locations.Vote3", Utils.parseLoc(loc));
				plugin.saveConfig();
			}
			if(e.getLine(0).equals("Vote4")) {
				plugin.getConfig().set("vws.signs.locations.Vote4", Utils.parseLoc(loc));
				plugin.saveConfig();
			}
			if(e.getLine(0).equals("Vote5")) {
				plugin.getConfig().set("vws.signs.locations.Vote5", Utils.parseLoc(loc));
				plugin.saveConfig();
			}
			if(e.getLine(0).equals("Vote6")) {
				plugin.getConfig().set("vws.signs.locations.Vote6", Utils.parseLoc(loc));
				plugin.saveConfig();
			}
			if(e.getLine(0).equals("Vote7")) {
				plugin.getConfig().set("vws.signs.locations.Vote7", Utils.parseLoc(loc));
				plugin.saveConfig();
			}
			if(e.getLine(0).equals("Vote8")) {
				plugin.getConfig().set("vws.signs.locations.Vote8", Utils.parseLoc(loc));
				plugin.saveConfig();
			}
			if(e.getLine(0).equals("Vote9")) {
				plugin.getConfig().set("vws.signs.locations.Vote9", Utils.parseLoc(loc));
				plugin.saveConfig();
			}
			if(e.getLine(0).equals("Vote10")) {
				plugin.getConfig().set("vws.signs.locations.Vote10", Utils.parseLoc(loc));
				plugin.saveConfig();
			}
		}
		// a placed sign no longer has "0" on line 2, so this only runs when placement was refused
		if ((e.getLine(0).equals("Vote1") || e.getLine(0).equals("Vote2") || e.getLine(0).equals("Vote3") 
				|| e.getLine(0).equals("Vote4") || e.getLine(0).equals("Vote5") || e.getLine(0).equals("Vote6") 
				|| e.getLine(0).equals("Vote7") || e.getLine(0).equals("Vote8") || e.getLine(0).equals("Vote9")
				|| e.getLine(0).equals("Vote10")) && e.getLine(2).equals("0") && (!player.isOp() || !player.hasPermission("vws.place"))) {
			player.sendMessage(ChatColor.GOLD + "[VWS] You don't have permission to place a voting sign!");
			// Each line is set to a single space, so the sign shows blank and no longer carries
			// the label.
			e.setLine(0, " ");
			e.setLine(1, " ");
			e.setLine(2, " ");
			e.setLine(3, " ");
			e.getBlock().getState().update();
		}
	}
}
