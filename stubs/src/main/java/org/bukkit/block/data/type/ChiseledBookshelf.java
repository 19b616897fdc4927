// Bukkit API stand-in.
package org.bukkit.block.data.type;

import org.bukkit.block.data.BlockData;

public interface ChiseledBookshelf extends BlockData {
    boolean isSlotOccupied(int slot);
}
