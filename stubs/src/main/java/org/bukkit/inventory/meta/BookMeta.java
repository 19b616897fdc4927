// Bukkit API stand-in.
package org.bukkit.inventory.meta;

public interface BookMeta extends ItemMeta {
    boolean hasTitle();
    String getTitle();
    boolean setTitle(String title);
    boolean hasAuthor();
    String getAuthor();
    void setAuthor(String author);
}
