// Stand-in for Bukkit's API, not the real server: a world that holds the blocks placed in it.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;

public class World {

	private final String name;
	private final Map<String, Block> blocks = new HashMap<String, Block>();

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/** A place where nothing was set holds a plain block. */
	public Block getBlockAt(int x, int y, int z) {
		String key = x + "," + y + "," + z;
		if (!blocks.containsKey(key)) {
			blocks.put(key, new Block(new Location(this, x, y, z)));
		}
		return blocks.get(key);
	}
}
