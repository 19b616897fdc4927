// Bukkit API stand-in.
package org.bukkit.command;

public final class PluginCommand extends Command {
    private final String usage;
    private TabCompleter completer;

    /**
     * Bukkit's constructor takes the owning plugin; this one takes the usage text instead.
     */
    public PluginCommand(String name, String usage) {
        super(name);
        this.usage = usage;
    }

    public String getUsage() { return usage; }
    public TabCompleter getTabCompleter() { return completer; }
    public void setTabCompleter(TabCompleter completer) { this.completer = completer; }
}
