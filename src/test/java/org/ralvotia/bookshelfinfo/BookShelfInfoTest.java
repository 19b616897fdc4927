/*
 * Drives the plug-in through StandInServer: each test starts a fresh instance over a temporary
 * folder, sends joins, clicks, commands and tab requests, advances the scheduler clock, and checks
 * the config on disk and the exact chat lines a StandInPlayer collected, in order and across
 * restarts within a test.
 */
package org.ralvotia.bookshelfinfo;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.*;
import java.util.List;
import org.bukkit.Material;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.*;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BookMeta;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.*;

class BookShelfInfoTest {
    @TempDir
    Path folder;
    /**
     * StandInPlayer grants every permission by this op flag alone.
     */
    StandInPlayer op = new StandInPlayer("Op", true);

    private Path config() {
        // StandInServer puts the data folder at plugins/ plus the name from plugin.yml.
        return folder.resolve("plugins/BookShelfInfo/config.yml");
    }

    /**
     * Each call makes a fresh plug-in over the same folder, so later calls see what earlier ones
     * saved.
     */
    private StandInServer started() throws Exception {
        StandInServer server = new StandInServer(folder.toFile());
        server.start();
        return server;
    }

    @Test
    void startAndStop() throws Exception {
        started();
        assertEquals("enabled: true\n", Files.readString(config()));
        Files.writeString(config(), "enabled: false\n");
        // Neither a restart nor a stop overwrites a saved false.
        started().stop();
        assertEquals("enabled: false\n", Files.readString(config()));
    }

    @Test
    void statusOnJoin() throws Exception {
        StandInServer server = started();
        server.callEvent(new PlayerJoinEvent(new StandInPlayer("Guest", false)));
        server.callEvent(new PlayerJoinEvent(op));
        // At tick 59 nothing has arrived, so the status waits more than 59 ticks.
        server.tick(59);
        assertEquals(List.of(), op.messages);
        server.callEvent(new PlayerJoinEvent(op));
        // At tick 120 both op joins are 60 or more ticks old, yet only one status line arrives.
        server.tick(61);
        assertEquals(List.of("§6Current plugin status §7BookShelfInfo: §aenabled."), op.messages);
    }

    @Test
    void bookshelfListing() throws Exception {
        StandInServer server = started();
        StandInBookshelf shelf = new StandInBookshelf();
        ItemStack signed = new ItemStack(Material.WRITTEN_BOOK);
        BookMeta meta = (BookMeta) signed.getItemMeta();
        meta.setTitle("Lore");
        meta.setAuthor("Steve");
        // Index 0 shows as Slot 1; the unsigned written book reads Untitled, the plain book is
        // skipped, and the writable book reads Quill and Book.
        shelf.setItem(0, signed);
        shelf.setItem(1, new ItemStack(Material.WRITTEN_BOOK));
        shelf.setItem(2, new ItemStack(Material.BOOK));
        shelf.setItem(5, new ItemStack(Material.WRITABLE_BOOK));
        PlayerInteractEvent click = new PlayerInteractEvent(op, Action.LEFT_CLICK_BLOCK, shelf);
        server.callEvent(click);
        // A right click, an empty shelf, sneaking, a disabled plug-in and a written book in hand
        // each list nothing.
        server.callEvent(new PlayerInteractEvent(op, Action.RIGHT_CLICK_BLOCK, shelf));
        server.callEvent(new PlayerInteractEvent(op, Action.LEFT_CLICK_BLOCK, new StandInBookshelf()));
        op.setSneaking(true);
        server.callEvent(click);
        op.setSneaking(false);
        server.dispatch(op, "bookshelfinfo", "disable");
        server.callEvent(click);
        server.dispatch(op, "bookshelfinfo", "enable");
        op.setItemInMainHand(signed);
        server.callEvent(click);
        assertEquals(List.of("§6Bookshelf contents:§r\n§eSlot 1: §bLore§7 (Author: §aSteve§7)§r\n§eSlot 2: §b§oUntitled§r\n"
                + "§eSlot 6: §bQuill and Book§7 (Unsigned)§r\n",
                "§cPlugin disabled.", "§aPlugin enabled."), op.messages);
    }

    @Test
    void enableAndDisableCommand() throws Exception {
        StandInServer server = started();
        StandInPlayer guest = new StandInPlayer("Guest", false);
        // The guest gets no usage line, so the refusal counts as handled.
        server.dispatch(guest, "bookshelfinfo", "disable");
        assertEquals(List.of("§cYou do not have permission to execute this command."), guest.messages);
        server.dispatch(op, "bookshelfinfo", "disable");
        assertEquals("enabled: false\n", Files.readString(config()));
        // Bad arguments bring the plug-in's red usage, then the plugin.yml usage that dispatch
        // sends when onCommand returns false.
        server.dispatch(op, "bookshelfinfo");
        server.dispatch(op, "bookshelfinfo", "on");
        // The restart reads the saved false, so the join status says disabled; upper-case ENABLE
        // still works.
        server = started();
        server.callEvent(new PlayerJoinEvent(op));
        server.tick(60);
        server.dispatch(op, "bookshelfinfo", "ENABLE");
        String usage = "§cUsage: /bookshelfinfo enable | disable";
        assertEquals(List.of("§cPlugin disabled.", usage, "/bookshelfinfo enable | disable", usage, "/bookshelfinfo enable | disable",
                "§6Current plugin status §7BookShelfInfo: §cdisabled.", "§aPlugin enabled."), op.messages);
    }

    @Test
    void tabCompletion() throws Exception {
        StandInServer server = started();
        assertEquals(List.of("enable", "disable"), server.tabComplete(op, "bookshelfinfo", ""));
        // After the first argument nothing is offered.
        assertEquals(List.of(), server.tabComplete(op, "bookshelfinfo", "enable", ""));
    }
}
