// Bukkit API stand-in.
package org.bukkit.block;

import org.bukkit.Material;
import org.bukkit.block.data.BlockData;

public interface Block {
    Material getType();
    BlockState getState();
    BlockData getBlockData();
}
