// Bukkit API stand-in.
package org.bukkit;

public enum Material {
    AIR, BOOK, CHISELED_BOOKSHELF, WRITABLE_BOOK, WRITTEN_BOOK;

    public boolean isAir() { return this == AIR; }
}
