// Stand-in for Bukkit's API, not the real server: only what the plug-ins and the stand-in server call.
package org.bukkit;

public class Bukkit {

	private static Server server;

	public static Server getServer() {
		return server;
	}

	public static void setServer(Server server) {
		// Bukkit throws once a server is set; this replaces it.
		Bukkit.server = server;
	}
}
