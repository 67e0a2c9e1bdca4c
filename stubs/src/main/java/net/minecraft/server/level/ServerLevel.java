// Minecraft stand-in, also the chunk source: all chunks load, a raid covers 96 blocks.
package net.minecraft.server.level;
import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.*;
public class ServerLevel extends Level {
    private final MinecraftServer server;
    public final List<BlockPos> raids = new ArrayList<>();
    public ServerLevel(MinecraftServer server, net.minecraft.resources.ResourceKey<Level> dimension) { super(dimension); this.server = server; }
    public MinecraftServer getServer() { return server; }
    public long getDayTime() { return server.dayTime; }
    public long getGameTime() { return server.gameTime; }
    public net.minecraft.world.Difficulty getDifficulty() { return server.difficulty; }
    public net.minecraft.world.level.storage.DimensionDataStorage getDataStorage() { return server.storage; }
    public ServerLevel getChunkSource() { return this; }
    public boolean hasChunk(int x, int z) { return true; }
    public List<ServerPlayer> players() { return getEntitiesOfClass(ServerPlayer.class, null); }
    public Iterable<Entity> getAllEntities() { return List.copyOf(entities); }
    public boolean isRaided(BlockPos pos) { return raids.stream().anyMatch(c -> Math.max(Math.abs(c.getX() - pos.getX()), Math.abs(c.getZ() - pos.getZ())) < 96); }
    /**
     * Ticks every entity with no Pre event and no chunk check; entities removed earlier in the
     * loop are skipped.
     */
    public void tick() {
        for (Entity e : List.copyOf(entities)) if (entities.contains(e)) {
            e.tick();
            NeoForge.EVENT_BUS.post(new EntityTickEvent.Post(e));
            if (e instanceof ServerPlayer player) NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(player));
        }
    }
}
