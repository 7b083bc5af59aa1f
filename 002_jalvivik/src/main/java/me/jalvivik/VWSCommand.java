/*
 * Handles /vws refresh, which clears all ten vote counts, the voter list and the ten stored sign
 * locations in the config, then saves it. A player needs op or vws.refresh; any non-player sender
 * runs it with no check. Both paths write the same keys with one difference: a player's refresh
 * stores a list holding one placeholder string as uuids, while the console stores an empty list.
 * Afterwards SignInteract compares each sign's location against the reset string rather than the
 * one saved at placement.
 */
package me.jalvivik;

import java.util.ArrayList;
import java.util.Arrays;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class VWSCommand implements CommandExecutor {

	VotingWithSigns plugin;

	public VWSCommand(VotingWithSigns plugin) {
		this.plugin = plugin;
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		// Compared ignoring case, so /VWS refresh is accepted as well.
		if(label.equalsIgnoreCase("vws")) {
			// Any argument count other than one, or any word other than refresh (compared with
			// case), reaches the final return false.
			if(args.length == 1) {
				if(args[0].equals("refresh")) {
					if(sender instanceof Player) {
						Player player = (Player)sender;
						if(player.isOp() || player.hasPermission("vws.refresh")) {
							player.sendMessage(ChatColor.GOLD + "[VWS] Voting with signs refresh");
							plugin.getConfig().set("vws.Vote1", 0); 
							plugin.getConfig().set("vws.Vote2", 0);
							plugin.getConfig().set("vws.Vote3", 0);
							plugin.getConfig().set("vws.Vote4", 0);
							plugin.getConfig().set("vws.Vote5", 0);
							plugin.getConfig().set("vws.Vote6", 0);
							plugin.getConfig().set("vws.Vote7", 0);
							plugin.getConfig().set("vws.Vote8", 0);
							plugin.getConfig().set("vws.Vote9", 0);
							plugin.getConfig().set("vws.Vote10", 0);
							// The placeholder is a plain string, not a UUID, so it never equals a
							// player's UUID and blocks no vote.
							String[] uuids = {"uuids reset"};
							plugin.getConfig().set("uuids", Arrays.asList(uuids));
							// The reset location is the same default string loadConfig writes.
							plugin.getConfig().set("vws.signs.locations.Vote1", "world,0,0,0");
							plugin.getConfig().set("vws.signs.locations.Vote2", "world,0,0,0");
							plugin.getConfig().set("vws.signs.locations.Vote3", "world,0,0,0");
							plugin.getConfig().set("vws.signs.locations.Vote4", "world,0,0,0");
							plugin.getConfig().set("vws.signs.locations.Vote5", "world,0,0,0");
							plugin.getConfig().set("vws.signs.locations.Vote6", "world,0,0,0");
							plugin.getConfig().set("vws.signs.locations.Vote7", "world,0,0,0");
							plugin.getConfig().set("vws.signs.locations.Vote8", "world,0,0,0");
							plugin.getConfig().set("vws.signs.locations.Vote9", "world,0,0,0");
							plugin.getConfig().set("vws.signs.locations.Vote10", "world,0,0,0");
							plugin.saveConfig();
							return true;
						} else {
							player.sendMessage(ChatColor.DARK_RED + "You do not have permission for this command.");
							return true;
						}
					} else if(!(sender instanceof Player)) {
							// Goes to standard output rather than being sent to the sender as a
							// message.
							System.out.println("Voting signs refresh");
							plugin.getConfig().set("vws.Vote2", 0);
							plugin.getConfig().set("vws.Vote1", 0);
							plugin.getConfig().set("vws.Vote3", 0);
							plugin.getConfig().set("vws.Vote4", 0);
							plugin.getConfig().set("vws.Vote5", 0);
							plugin.getConfig().set("vws.Vote6", 0);
							plugin.getConfig().set("vws.Vote7", 0);
							plugin.getConfig().set("vws.Vote8", 0);
							plugin.getConfig().set("vws.Vote9", 0);
							plugin.getConfig().set("vws.Vote10", 0);
							// Unlike the player path, the voter list becomes empty.
							plugin.getConfig().set("uuids", new ArrayList<String>());
							plugin.getConfig().set("vws.signs.locations.Vote1", "world,0,0,0");
							plugin.getConfig().set("vws.signs.locations.Vote2", "world,0,0,0");
							plugin.getConfig().set("vws.signs.locations.Vote3", "world,0,0,0");
							plugin.getConfig().set("vws.signs.locations.Vote4", "world,0,0,0");
							plugin.getConfig().set("vws.signs.locations.Vote5", "world,0,0,0");
							plugin.getConfig().set("vws.signs.locations.Vote6", "world,0,0,0");
							plugin.getConfig().set("vws.signs.locations.Vote7", "world,0,0,0");
							plugin.getConfig().set("vws.signs.locations.Vote8", "world,0,0,0");
							plugin.getConfig().set("vws.signs.locations.Vote9", "world,0,0,0");
							plugin.getConfig().set("vws.signs.locations.Vote10", "world,0,0,0");
							plugin.saveConfig();
							return true;
					}
				}
			}
		}
		// Returning false makes Bukkit send the command's usage text to the sender.
		return false;
	}

}
