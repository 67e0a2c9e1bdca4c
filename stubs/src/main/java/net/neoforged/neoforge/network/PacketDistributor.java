// NeoForge stand-in.
package net.neoforged.neoforge.network;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
public final class PacketDistributor {
    public static final java.util.Map<Object, java.util.function.BiConsumer<Object, ServerPlayer>> CLIENT = new java.util.HashMap<>();
    /**
     * Calls the registered handler directly with no encoding; an unregistered type throws.
     */
    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) { CLIENT.get(payload.type()).accept(payload, player); }
    public static void sendToAllPlayers(CustomPacketPayload payload) { net.minecraft.server.MinecraftServer.current.getPlayerList().getPlayers().forEach(p -> sendToPlayer(p, payload)); }
}
