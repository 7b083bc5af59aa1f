// Stand-in for Bukkit's API, not the real server: only what the plug-ins and the stand-in server call.
package org.bukkit;

public enum Material {
	STONE, SIGN_POST, WALL_SIGN
}
