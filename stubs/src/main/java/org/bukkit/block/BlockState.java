// Stand-in for Bukkit's API, not the real server: a snapshot of a block.
package org.bukkit.block;

public class BlockState {

	final Block block;

	BlockState(Block block) {
		this.block = block;
	}

	/** Writes the snapshot back to the block; a plain block holds nothing to write. */
	public boolean update() {
		return true;
	}
}
