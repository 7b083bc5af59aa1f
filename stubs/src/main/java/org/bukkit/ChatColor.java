// Stand-in for Bukkit's API, not the real server: only what the plug-ins and the stand-in server call.
package org.bukkit;

public enum ChatColor {
	DARK_RED('4'), GOLD('6'), BLUE('9');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}
