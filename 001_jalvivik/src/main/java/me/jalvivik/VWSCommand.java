/*
 * Handles "/vws refresh" and "/vws reset" by overwriting the shared configuration in one batch and
 * then saving once. Refresh zeroes the ten vote counters and replaces the voter list with a
 * placeholder. It also points every "SignN" key at "world,0,0,0", so existing signs no longer
 * match SignInteract's location test. Reset does the same and also sets "vws.order" back to 0.
 * Players need operator status or "vws.refresh" for either command; the console can run refresh
 * without any check.
 */
package me.jalvivik;

import java.util.Arrays;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class VWSCommand implements CommandExecutor{

	VotingWithSigns plugin;
	
	public VWSCommand (VotingWithSigns plugin){
		this.plugin = plugin;
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// The label is compared ignoring case, but the argument must be exactly "refresh" and the
		// only one. "/vws Refresh" or extra arguments fall through to the final return.
		if (label.equalsIgnoreCase("vws") && (args.length == 1 && args[0].equals("refresh"))){
			if (sender instanceof Player){
				Player player = (Player) sender;
				// Refresh leaves "vws.order" untouched. If three signs were placed, the next one
				// placed becomes "Vote 4" and stores its location under "Sign4".
				if(player.isOp() || player.hasPermission("vws.refresh")){
					player.sendMessage(ChatColor.GOLD + "[VWS] " + "Voting with signs refresh");
					//Refresh vote counters to 0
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

					//Reset uuid list to a single placeholder entry
					String uuids[] = {"uuids reset"};
					// The placeholder string is not in UUID form, so the contains check in
					// SignInteract matches no player and everyone can vote again.
					plugin.getConfig().set("uuids", Arrays.asList(uuids));

					//Reset sign locations to 0,0,0 in world
					plugin.getConfig().set("Sign1", "world,0,0,0");
					plugin.getConfig().set("Sign2", "world,0,0,0");
					plugin.getConfig().set("Sign3", "world,0,0,0");
					plugin.getConfig().set("Sign4", "world,0,0,0");
					plugin.getConfig().set("Sign5", "world,0,0,0");
					plugin.getConfig().set("Sign6", "world,0,0,0");
					plugin.getConfig().set("Sign7", "world,0,0,0");
					plugin.getConfig().set("Sign8", "world,0,0,0");
					plugin.getConfig().set("Sign9", "world,0,0,0");
					plugin.getConfig().set("Sign10", "world,0,0,0");
					// One save after all the sets writes the whole reset to disk together.
					plugin.saveConfig();
					return true;
				}
				// A refused player gets a message and true is returned, so Bukkit prints no usage
				// text.
				player.sendMessage(ChatColor.DARK_RED + "You do not have permission for this command.");
				return true;
			} else if (!(sender instanceof Player)){
				System.out.println("Voting signs refresh");
				//Refresh vote counters to 0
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
				//Reset uuid list to a single placeholder entry
				String uuids[] = {"uuids reset"};
				plugin.getConfig().set("uuids", Arrays.asList(uuids));

				//Reset sign locations to 0,0,0 in world
				plugin.getConfig().set("Sign1", "world,0,0,0");
				plugin.getConfig().set("Sign2", "world,0,0,0");
				plugin.getConfig().set("Sign3", "world,0,0,0");
				plugin.getConfig().set("Sign4", "world,0,0,0");
				plugin.getConfig().set("Sign5", "world,0,0,0");
				plugin.getConfig().set("Sign6", "world,0,0,0");
				plugin.getConfig().set("Sign7", "world,0,0,0");
				plugin.getConfig().set("Sign8", "world,0,0,0");
				plugin.getConfig().set("Sign9", "world,0,0,0");
				plugin.getConfig().set("Sign10", "world,0,0,0");
				plugin.saveConfig();
				return true;
			}	
		}else if (label.equalsIgnoreCase("vws") && (args.length == 1 && args[0].equals("reset"))){
			// Reset is handled only for players; from the console it reaches the final return
			// false.
			if (sender instanceof Player){
				Player player = (Player) sender;
				// Reset checks the same "vws.refresh" permission as refresh.
				if(player.isOp() || player.hasPermission("vws.refresh")){
					// Setting "vws.order" to 0 below makes the next placed sign "Vote 1" again,
					// reusing keys "Sign1" and "vws.Vote1".
					player.sendMessage(ChatColor.GOLD + "[VWS] " + "Voting with signs reset");
					//Reset Sign vote order back to 0
					plugin.getConfig().set("vws.order", 0);
					//Refresh vote counters to 0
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

					//Reset uuid list to a single placeholder entry
					String uuids[] = {"uuids reset"};
					plugin.getConfig().set("uuids", Arrays.asList(uuids));

					//Reset sign locations to 0,0,0 in world
					plugin.getConfig().set("Sign1", "world,0,0,0");
					plugin.getConfig().set("Sign2", "world,0,0,0");
					plugin.getConfig().set("Sign3", "world,0,0,0");
					plugin.getConfig().set("Sign4", "world,0,0,0");
					plugin.getConfig().set("Sign5", "world,0,0,0");
					plugin.getConfig().set("Sign6", "world,0,0,0");
					plugin.getConfig().set("Sign7", "world,0,0,0");
					plugin.getConfig().set("Sign8", "world,0,0,0");
					plugin.getConfig().set("Sign9", "world,0,0,0");
					plugin.getConfig().set("Sign10", "world,0,0,0");
					plugin.saveConfig();
					return true;
				}
			}

		}
		// False tells Bukkit to show the command's usage. This happens for any other arguments,
		// for reset from the console, and for a player without permission to reset.
		return false;
	}

}
