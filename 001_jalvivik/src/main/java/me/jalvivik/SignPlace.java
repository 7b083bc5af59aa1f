/*
 * Turns a newly written sign whose first line reads "Vote" into a numbered voting sign, but only
 * for an operator or a holder of "vws.place". It bumps "vws.order" and writes "Vote N" and a blue
 * "0 Votes". It then records the location under "SignN", which SignInteract compares on each
 * click. A sign with one of the unspaced texts "Vote1" to "Vote10" and a third line of "0" is
 * blanked instead when the player fails the permission test in the else branch.
 */
package me.jalvivik;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.SignChangeEvent;

public class SignPlace implements Listener{

	VotingWithSigns plugin;
	
	public SignPlace(VotingWithSigns plugin) {
		this.plugin = plugin;
	}
	
	@EventHandler
	public void signChange(SignChangeEvent event){
		
		Player player = event.getPlayer();
		if (event.getLine(0).equals("Vote") && (player.isOp() || player.hasPermission("vws.place"))){
			player.sendMessage(ChatColor.GOLD + "[Vs] " + "Voting sign placed!");
			plugin.getConfig().set("vws.order", plugin.getConfig().getInt("vws.order")+1);
			plugin.saveConfig();
			event.setLine(0, "Vote " + plugin.getConfig().getInt("vws.order"));
			event.setLine(2, ChatColor.BLUE + "0 Votes");

			Location loc = event.getBlock().getLocation();
			plugin.getConfig().set("Sign" + plugin.getConfig().getInt("vws.order"),Utils.parseLoc(loc));
			plugin.saveConfig();
		} else if ((event.getLine(0).equals("Vote1") || event.getLine(0).equals("Vote2") || event.getLine(0).equals("Vote3") ||
				event.getLine(0).equals("Vote4") || event.getLine(0).equals("Vote5") || event.getLine(0).equals("Vote6")
				|| event.getLine(0).equals("Vote7") || event.getLine(0).equals("Vote8") || event.getLine(0).equals("Vote9") ||
				event.getLine(0).equals("Vote10")) && event.getLine(2).equals("0") && (!player.isOp() || !player.hasPermission("vws.place"))){
			// All four lines are set to a single space, so the sign keeps no text that looks like
			// a voting sign.
			player.sendMessage(ChatColor.GOLD + "[VWS] " + "You don't have permission to place a voting sign!");
			event.setLine(0, " ");
			event.setLine(1, " ");
			event.setLine(2, " ");
			event.setLine(3, " ");
			event.getBlock().getState().update();
		}
	}
}
