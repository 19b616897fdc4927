// Bukkit API stand-in.
package org.bukkit.block;

import org.bukkit.inventory.ChiseledBookshelfInventory;

public interface ChiseledBookshelf extends BlockState {
    ChiseledBookshelfInventory getInventory();
}
