package org.ralvotia.bookshelfinfo;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.ChiseledBookshelf;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BookMeta;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class BookShelfInfo extends JavaPlugin implements Listener {

    private boolean isEnabled;
    private FileConfiguration config;
    private boolean isFirstJoin = true; // Flag to track the first join

    @Override
    public void onEnable() {
        // Create plugin folder and config file
        createFoldersAndFiles();

        // Load config
        config = getConfig();
        // Defaults to true when the key is missing. A config.yml with no "enabled" entry leaves
        // the plugin active.
        isEnabled = config.getBoolean("enabled", true);

        // Register event listener
        getServer().getPluginManager().registerEvents(this, this);

        // Set tab completer for the /bookshelfinfo command
        getCommand("bookshelfinfo").setTabCompleter(new BookshelfInfoTabCompleter());
    }

    private void createFoldersAndFiles() {
        // Create data folder if it doesn't exist
        if (!getDataFolder().exists()) {
            getDataFolder().mkdirs();
        }

        // Create config.yml if it doesn't exist
        File configFile = new File(getDataFolder(), "config.yml");
        // A new file is seeded with enabled: true. onEnable then reads it back through getConfig()
        // and does not use this local copy.
        if (!configFile.exists()) {
            try {
                configFile.createNewFile();
                // Set default config values
                FileConfiguration config = YamlConfiguration.loadConfiguration(configFile);
                config.set("enabled", true);  // Set default value
                config.save(configFile);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            // If config exists, load it
            this.config = YamlConfiguration.loadConfiguration(configFile);
        }
    }

    @Override
    public void onDisable() {
        // Save any changes to the config
        config.set("enabled", isEnabled);
        saveConfig();
    }

    // Handle player joining event
    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
        // isFirstJoin is a single flag for the whole plugin, not one per player. Only the first
        // operator to join after the plugin is enabled gets the status message. Later operators
        // never see it, even after a reload of that same instance.
        if (isFirstJoin && event.getPlayer().isOp()) {
            // Delay the message by 60 ticks
            new BukkitRunnable() {
                @Override
                public void run() {
                    // Prepare the message
                    String statusColor = isEnabled ? ChatColor.GREEN.toString() : ChatColor.RED.toString();  // Green for enabled, red for disabled
                    String status = isEnabled ? "enabled" : "disabled";
                    String message = ChatColor.GOLD + "Current plugin status " + ChatColor.GRAY + "BookShelfInfo: " + statusColor + status + ".";

                    // Send the message to the player
                    event.getPlayer().sendMessage(message);
                }
            }.runTaskLater(BookShelfInfo.this, 60L);  // 60 ticks = 3 seconds

            // The flag is cleared right away when the task is scheduled, not when the message is
            // sent. A second operator joining within the 60-tick delay therefore gets nothing.
            isFirstJoin = false; // Ensure the message is only sent once
        }
    }
    
    // Handle player interactions with blocks
    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent event) {
        if (!isEnabled) {
            return; // Do nothing if the plugin is disabled
        }

        Player player = event.getPlayer();
        // Clicks with an empty main hand are the only ones that show the listing. A left-click
        // while holding a tool or block passes through with no message.
        if (player.getInventory().getItemInMainHand().getType().isAir()) { // Ensure hand is empty
            if (player.isSneaking()) {
                return; // Ignore sneaking players
            }
            if (event.getAction() == Action.LEFT_CLICK_BLOCK) { // Check if it's a left-click on a block
                Block clickedBlock = event.getClickedBlock();
                if (clickedBlock != null && clickedBlock.getType() == Material.CHISELED_BOOKSHELF) {
                    // Get the bookshelf's state (block entity)
                    BlockState blockState = clickedBlock.getState();
                    if (blockState instanceof ChiseledBookshelf) {
                        ChiseledBookshelf bookshelfState = (ChiseledBookshelf) blockState; // Access its inventory

                        // Access occupied slots using BlockData
                        org.bukkit.block.data.type.ChiseledBookshelf bookshelfData = 
                            (org.bukkit.block.data.type.ChiseledBookshelf) clickedBlock.getBlockData();

                        // Collect the books to display (including quill/book)
                        StringBuilder bookshelfMessage = new StringBuilder(ChatColor.GOLD + "Bookshelf contents:" + ChatColor.RESET + "\n");
                        boolean hasItems = false;  // Flag to track if we have any valid items

                        // Slots are indexed 0 to 5 here but shown to the player as 1 to 6, so slot
                        // index 2 prints as "Slot 3".
                        for (int i = 0; i < 6; i++) { // A Chiseled Bookshelf has 6 slots
                            // The block data is read to find filled slots, and the item is then
                            // taken from the block entity's inventory. Both are read from the same
                            // clicked block during this one event.
                            if (bookshelfData.isSlotOccupied(i)) { // Check if slot is occupied
                                ItemStack item = bookshelfState.getInventory().getItem(i);
                                if (item != null) {
                                    // Handle Quill and Book
                                    if (item.getType() == Material.WRITABLE_BOOK) {
                                        ItemMeta meta = item.getItemMeta();
                                        String itemName = meta != null && meta.hasDisplayName() ? meta.getDisplayName() : "Quill and Book";
                                        bookshelfMessage.append(ChatColor.YELLOW).append("Slot ").append(i + 1).append(": ").append(ChatColor.AQUA).append(itemName)
                                            .append(ChatColor.GRAY).append(" (Unsigned)").append(ChatColor.RESET).append("\n");
                                        hasItems = true;
                                    }
                                    // Handle Written Book (Signed)
                                    else if (item.getItemMeta() instanceof BookMeta) {
                                        BookMeta bookMeta = (BookMeta) item.getItemMeta();
                                        String title = bookMeta.hasTitle() ? bookMeta.getTitle() : ChatColor.ITALIC + "Untitled";
                                        String author = bookMeta.hasAuthor() ? bookMeta.getAuthor() : "";
                                        bookshelfMessage.append(ChatColor.YELLOW).append("Slot ").append(i + 1).append(": ").append(ChatColor.AQUA).append(title)
                                            .append(author.isEmpty() ? "" : ChatColor.GRAY + " (Author: " + ChatColor.GREEN + author + ChatColor.GRAY + ")").append(ChatColor.RESET).append("\n");
                                        hasItems = true;
                                    }
                                }
                            }
                        }

                        // Only show the message if there is at least one item
                        if (hasItems) {
                            player.sendMessage(bookshelfMessage.toString());
                        }
                    }
                }
            }
        }
    }


    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Check if the sender has the required permission
        if (!sender.hasPermission("bookshelfinfo.command")) {
            sender.sendMessage(ChatColor.RED + "You do not have permission to execute this command.");
            return true;
        }

        // Checks the command name even though onCommand is called for this plugin's own commands.
        // If a second command were added later, it would fall through to return false.
        if (command.getName().equalsIgnoreCase("bookshelfinfo")) {
            if (args.length == 1) {
                if (args[0].equalsIgnoreCase("enable")) {
                    isEnabled = true;
                    sender.sendMessage(ChatColor.GREEN + "Plugin enabled.");
                } else if (args[0].equalsIgnoreCase("disable")) {
                    isEnabled = false;
                    sender.sendMessage(ChatColor.RED + "Plugin disabled.");
                } else {
                    sender.sendMessage(ChatColor.RED + "Usage: /bookshelfinfo enable | disable");
                    // Returning false makes the server also print the usage line from plugin.yml
                    // after this custom message.
                    return false;
                }
                // Update config
                config.set("enabled", isEnabled);
                saveConfig();
                return true;
            } else {
                sender.sendMessage(ChatColor.RED + "Usage: /bookshelfinfo enable | disable");
                return false;
            }
        }
        return false;
    }

    // TabCompleter for /bookshelfinfo command
    private class BookshelfInfoTabCompleter implements TabCompleter {
        @Override
        public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) {
            List<String> completions = new ArrayList<>();
            // Suggestions are offered only for the first argument. Any later position gets an
            // empty list, which stops the server from suggesting player names there.
            if (args.length == 1) {
                // Suggest subcommands
                completions.add("enable");
                completions.add("disable");
            }
            return completions;
        }
    }
}
