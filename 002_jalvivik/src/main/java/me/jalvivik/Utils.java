package me.jalvivik;

import org.bukkit.Location;

public class Utils {

	// The world's name and the block coordinates, in the "world,0,0,0" form of the seeded places.
	public static String parseLoc(Location loc) {
		// Block 1,64,1 in "world" gives "world,1,64,1".
		return loc.getWorld().getName() + "," + loc.getBlockX() + "," + loc.getBlockY() + "," + loc.getBlockZ();
	}
}
