// Minecraft stand-in.
package net.minecraft.server.players;
import java.util.*;
import net.minecraft.server.level.ServerPlayer;
public class PlayerList {
    private final List<ServerPlayer> players = new ArrayList<>();
    public List<ServerPlayer> getPlayers() { return players; }
    public ServerPlayer getPlayer(UUID id) { return players.stream().filter(p -> p.getUUID().equals(id)).findFirst().orElse(null); }
    /**
     * The overlay flag is ignored; every player just gets the message.
     */
    public void broadcastSystemMessage(net.minecraft.network.chat.Component message, boolean overlay) { players.forEach(p -> p.messages.add(message)); }
    public void remove(ServerPlayer player) { players.remove(player); player.discard(); }
    public void placeNewPlayer(ServerPlayer player) {
        players.add(player);
        player.level.addFreshEntity(player);
        net.neoforged.neoforge.common.NeoForge.EVENT_BUS.post(new net.neoforged.neoforge.event.entity.player.PlayerEvent.PlayerLoggedInEvent(player));
    }
}
