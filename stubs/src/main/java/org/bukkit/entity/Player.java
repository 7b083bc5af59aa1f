// Stand-in for Bukkit's API, not the real server: a player of an offline-mode server.
package org.bukkit.entity;

import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.command.CommandSender;

public class Player implements CommandSender {

	private final String name;
	private final PrintStream out;
	private final Set<String> permissions = new HashSet<String>();
	private boolean op;

	public Player(String name, PrintStream out) {
		this.name = name;
		this.out = out;
	}

	/** The same for a name after a restart, as an offline-mode server makes it. */
	public UUID getUniqueId() {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	public boolean isOp() {
		return op;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	public void grant(String permission) {
		permissions.add(permission);
	}

	/**
	 * Ops pass every check here; Bukkit withholds permissions defaulting to false from ops.
	 */
	public boolean hasPermission(String permission) {
		return op || permissions.contains(permission);
	}

	public void sendMessage(String message) {
		out.println("[" + name + "] " + message);
	}
}
