// Stand-in for Bukkit's API, not the real server: a command that a plug-in's plugin.yml declares.
package org.bukkit.command;

public class Command {

	private final String usage;
	private CommandExecutor executor;

	public Command(String usage) {
		this.usage = usage;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	/** As the server dispatches it: when the executor returns false, the sender is shown the usage. */
	public void execute(CommandSender sender, String label, String[] args) {
		// Bukkit checks the plugin.yml permission before the executor; this never does.
		if (!executor.onCommand(sender, this, label, args)) {
			sender.sendMessage(usage.replace("<command>", label));
		}
	}
}
