// Player stand-in, with its inventory.
package standin;

import java.util.*;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.*;

public class StandInPlayer implements Player, PlayerInventory {
    public final List<String> messages = new ArrayList<>();
    private final String name;
    private final boolean op;
    private boolean sneaking;
    private ItemStack mainHand = new ItemStack(Material.AIR);

    public StandInPlayer(String name, boolean op) {
        this.name = name;
        this.op = op;
    }

    public void sendMessage(String message) {
        System.out.println("[to " + name + "] " + message);
        messages.add(message);
    }

    /**
     * Any permission follows the op flag alone; Bukkit also grants permissions by their defaults.
     */
    public boolean hasPermission(String permission) { return op; }
    public PlayerInventory getInventory() { return this; }
    public boolean isSneaking() { return sneaking; }
    public boolean isOp() { return op; }
    public ItemStack getItemInMainHand() { return mainHand; }
    public void setSneaking(boolean sneaking) { this.sneaking = sneaking; }
    public void setItemInMainHand(ItemStack item) { mainHand = item; }
}
