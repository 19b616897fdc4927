// Chiseled bookshelf stand-in: block, state, data and inventory.
package standin;

import org.bukkit.Material;
import org.bukkit.block.*;
import org.bukkit.block.data.BlockData;
import org.bukkit.inventory.*;

public class StandInBookshelf implements Block, ChiseledBookshelf, org.bukkit.block.data.type.ChiseledBookshelf, ChiseledBookshelfInventory {
    private final ItemStack[] slots = new ItemStack[6];

    public void setItem(int slot, ItemStack item) { slots[slot] = item; }
    public ItemStack getItem(int slot) { return slots[slot]; }
    public boolean isSlotOccupied(int slot) { return slots[slot] != null; }
    public Material getType() { return Material.CHISELED_BOOKSHELF; }
    /**
     * getState is the live block here; Bukkit returns a snapshot.
     */
    public BlockState getState() { return this; }
    public BlockData getBlockData() { return this; }
    public ChiseledBookshelfInventory getInventory() { return this; }
}
