// Stand-in for the Bukkit server, not the real one: it loads one plug-in, keeps one world named "world",
// and takes console lines (see the README) that stand for what players and the console do.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {

	private final File folder;
	private final PrintStream out;
	private final CommandSender console;
	private final World world = new World("world");
	private final Map<String, Player> players = new HashMap<String, Player>();
	private PluginManager pluginManager;
	private JavaPlugin plugin;

	public Server(File folder, PrintStream out) {
		this.folder = folder;
		this.out = out;
		console = out::println;
	}

	/** java -jar STUBS_JAR PLUGIN_JAR: runs the plug-in in the current folder until "stop" or the end of input. */
	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."), System.out);
		server.load(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, Server.class.getClassLoader()));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
			try {
				server.console(line);
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		}
		server.stop();
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	/** Loads the plug-in whose plugin.yml the loader holds, with listeners of its own, and enables it. */
	public JavaPlugin load(ClassLoader loader) throws Exception {
		Bukkit.setServer(this);
		pluginManager = new PluginManager();
		plugin = JavaPlugin.load(loader, new File(folder, "plugins"));
		plugin.onEnable();
		return plugin;
	}

	public void stop() {
		plugin.onDisable();
	}

	public void console(String line) {
		String[] words = line.trim().split(" +", 3);
		if (words[0].equals("op") && words.length == 2) {
			player(words[1]).setOp(true);
		} else if (words[0].equals("perm") && words.length == 3) {
			player(words[1]).grant(words[2]);
		} else if (words.length > 1 && words[1].startsWith("/")) {
			command(player(words[0]), line.substring(line.indexOf('/') + 1));
		} else if (words.length == 3 && words[1].equals("place")) {
			String[] place = words[2].split(" ", 4);
			String[] lines = {"", "", "", ""};
			String[] typed = place.length == 4 ? place[3].split("\\|", -1) : new String[0];
			System.arraycopy(typed, 0, lines, 0, Math.min(typed.length, lines.length));
			Block block = block(place);
			block.setType(Material.SIGN_POST);
			SignChangeEvent event = new SignChangeEvent(block, player(words[0]), lines);
			pluginManager.callEvent(event);
			Sign sign = (Sign) block.getState();
			// The sign always takes the event's lines here, because this stub's event cannot be
			// cancelled; in Bukkit, a cancelled SignChangeEvent leaves the sign unchanged.
			for (int i = 0; i < lines.length; i++) {
				sign.setLine(i, event.getLine(i));
			}
			sign.update();
			print(block);
		} else if (words.length == 3 && words[1].equals("click")) {
			Block block = block(words[2].split(" "));
			pluginManager.callEvent(new PlayerInteractEvent(player(words[0]), Action.RIGHT_CLICK_BLOCK, block));
			print(block);
		} else {
			command(console, line);
		}
	}

	private Player player(String name) {
		if (!players.containsKey(name)) {
			players.put(name, new Player(name, out));
		}
		return players.get(name);
	}

	private Block block(String[] xyz) {
		return world.getBlockAt(Integer.parseInt(xyz[0]), Integer.parseInt(xyz[1]), Integer.parseInt(xyz[2]));
	}

	private void command(CommandSender sender, String typed) {
		String[] words = typed.trim().split(" +");
		Command command = plugin.getCommand(words[0]);
		if (command == null) {
			sender.sendMessage("Unknown command");
		} else {
			// Any permission that plugin.yml sets for the command is not read, so the executor
			// runs for every sender; Bukkit's plugin command tests that permission before calling
			// the executor.
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
	}

	/** Prints the sign that stands at the block, if one does. */
	private void print(Block block) {
		if (block.getState() instanceof Sign) {
			Sign sign = (Sign) block.getState();
			Location at = block.getLocation();
			out.println("sign " + at.getWorld().getName() + "," + at.getBlockX() + "," + at.getBlockY() + "," + at.getBlockZ()
					+ ": " + String.join("|", sign.getLine(0), sign.getLine(1), sign.getLine(2), sign.getLine(3)));
		}
	}
}
