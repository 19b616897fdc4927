// Minecraft server stand-in: loads the plug-in through plugin.yml.
package standin;

import java.io.*;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.*;
import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.event.*;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.*;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BookMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server, PluginManager, BukkitScheduler {
    private final JavaPlugin plugin;
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final List<Listener> listeners = new ArrayList<>();
    private final List<Task> tasks = new ArrayList<>();
    private long now;

    private record Task(Runnable runnable, long due) {}

    public StandInServer(File folder) throws Exception {
        Map<String, Object> description;
        try (InputStream in = getClass().getResourceAsStream("/plugin.yml")) {
            description = new Yaml().load(in);
        }
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        ((Map<String, Map<String, String>>) description.get("commands")).forEach((name, entry) -> commands.put(name, new PluginCommand(name, entry.get("usage"))));
        plugin.init(this, new File(folder, "plugins/" + description.get("name")), commands);
    }

    public void start() { plugin.onEnable(); }
    /**
     * Listeners and pending tasks survive stop; Bukkit unregisters and cancels them.
     */
    public void stop() { plugin.onDisable(); }
    public PluginManager getPluginManager() { return this; }
    public BukkitScheduler getScheduler() { return this; }
    public void registerEvents(Listener listener, JavaPlugin owner) { listeners.add(listener); }
    public void runTaskLater(Runnable task, long delay) { tasks.add(new Task(task, now + delay)); }

    public void callEvent(Object event) throws ReflectiveOperationException {
        for (Listener listener : listeners) {
            // Only public handlers are found; Bukkit also calls non-public ones declared in the
            // listener class.
            for (Method method : listener.getClass().getMethods()) {
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
                        && method.getParameterTypes()[0].isInstance(event)) {
                    method.invoke(listener, event);
                }
            }
        }
    }

    public void tick(long ticks) {
        // Runs every task due after the full jump, in scheduling order, not tick by tick.
        now += ticks;
        List<Task> due = tasks.stream().filter(task -> task.due <= now).toList();
        tasks.removeAll(due);
        due.forEach(task -> task.runnable.run());
    }

    public boolean dispatch(CommandSender sender, String label, String... args) {
        // Permissions and aliases from plugin.yml are not applied; the plug-in alone decides.
        PluginCommand command = commands.get(label);
        boolean handled = plugin.onCommand(sender, command, label, args);
        if (!handled && command.getUsage() != null) {
            sender.sendMessage(command.getUsage().replace("<command>", label));
        }
        return handled;
    }

    public List<String> tabComplete(CommandSender sender, String label, String... args) {
        PluginCommand command = commands.get(label);
        // Without a TabCompleter, Bukkit falls back to the plug-in, then player names.
        return command.getTabCompleter().onTabComplete(sender, command, label, args);
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(Files.createTempDirectory("server").toFile());
        server.start();
        StandInPlayer op = new StandInPlayer("Operator", true);
        server.callEvent(new PlayerJoinEvent(op));
        server.tick(60);
        ItemStack written = new ItemStack(Material.WRITTEN_BOOK);
        BookMeta meta = (BookMeta) written.getItemMeta();
        meta.setTitle("The Shelf");
        meta.setAuthor("Operator");
        StandInBookshelf shelf = new StandInBookshelf();
        shelf.setItem(0, written);
        shelf.setItem(2, new ItemStack(Material.WRITABLE_BOOK));
        server.callEvent(new PlayerInteractEvent(op, Action.LEFT_CLICK_BLOCK, shelf));
        server.dispatch(op, "bookshelfinfo", "disable");
        server.stop();
    }
}
