// Minecraft stand-in, also its advancements: messages and awarded criteria (path/criterion).
package net.minecraft.server.level;
import java.util.*;
public class ServerPlayer extends net.minecraft.world.entity.player.Player {
    public final List<net.minecraft.network.chat.Component> messages = new ArrayList<>();
    public final Set<String> advancements = new HashSet<>();
    public ServerPlayer(ServerLevel level) { super(level); }
    public net.minecraft.server.MinecraftServer getServer() { return serverLevel().getServer(); }
    public ServerLevel serverLevel() { return (ServerLevel) level; }
    public ServerPlayer getAdvancements() { return this; }
    /**
     * Keys drop the namespace, so ids differing only there collide.
     */
    public void award(net.minecraft.resources.ResourceLocation advancement, String criterion) { advancements.add(advancement.getPath() + "/" + criterion); }
}
