// Bukkit API stand-in.
package org.bukkit;

public enum ChatColor {
    AQUA('b'), GOLD('6'), GRAY('7'), GREEN('a'), RED('c'), YELLOW('e'), ITALIC('o'), RESET('r');

    private final char code;

    ChatColor(char code) { this.code = code; }
    public String toString() { return "§" + code; }
}
