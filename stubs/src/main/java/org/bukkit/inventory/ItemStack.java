// Bukkit API stand-in.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.*;

public class ItemStack {
    private final Material type;
    private final ItemMeta meta;

    public ItemStack(Material type) {
        this.type = type;
        // Only books get meta, and edits stick without setItemMeta; Bukkit returns a fresh copy
        // per call.
        this.meta = type == Material.WRITABLE_BOOK || type == Material.WRITTEN_BOOK ? new Book() : null;
    }

    public Material getType() { return type; }
    public ItemMeta getItemMeta() { return meta; }

    private static class Book implements BookMeta {
        private String title, author;

        public boolean hasDisplayName() { return false; }
        public String getDisplayName() { return null; }
        public boolean hasTitle() { return title != null; }
        public String getTitle() { return title; }
        public boolean hasAuthor() { return author != null; }
        public String getAuthor() { return author; }
        public void setAuthor(String author) { this.author = author; }

        public boolean setTitle(String title) {
            this.title = title;
            return true;
        }
    }
}
