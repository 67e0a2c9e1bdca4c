// Minecraft stand-in, also the advancement manager (an advancement is its data file's id).
package net.minecraft.server;
import java.util.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.Difficulty;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
public class MinecraftServer {
    public static MinecraftServer current;
    private final ServerLevel overworld = new ServerLevel(this, net.minecraft.world.level.Level.OVERWORLD);
    public final DimensionDataStorage storage = new DimensionDataStorage();
    private final PlayerList players = new PlayerList();
    public long gameTime, dayTime;
    public Difficulty difficulty = Difficulty.NORMAL;
    public MinecraftServer() { current = this; }
    public ServerLevel overworld() { return overworld; }
    public List<ServerLevel> getAllLevels() { return List.of(overworld); }
    public PlayerList getPlayerList() { return players; }
    public MinecraftServer getAdvancements() { return this; }
    /**
     * Finds an advancement only by its json file on the classpath and returns the id itself.
     */
    public ResourceLocation get(ResourceLocation id) { return getClass().getResource("/data/" + id.getNamespace() + "/advancement/" + id.getPath() + ".json") == null ? null : id; }
    public void tickServer() {
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Pre(this));
        overworld.tick();
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(this));
        // Clocks move after Post, so Post handlers see the old time, and daytime ignores any
        // daylight rule.
        gameTime++;
        dayTime++;
    }
}
