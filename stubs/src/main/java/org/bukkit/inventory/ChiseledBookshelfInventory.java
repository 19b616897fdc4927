// Bukkit API stand-in.
package org.bukkit.inventory;

public interface ChiseledBookshelfInventory {
    ItemStack getItem(int index);
}
