/*
 * Runs the server side of the lunar events and tells players about them. Each server tick reads
 * the overworld day time and draws fresh random values when a night newer than lastNight begins.
 * It passes them to LunarCycle.advance, then broadcasts end and start messages, records
 * lastStartedNight, syncs state to every player and marks LunarData dirty. active() is the single
 * query that LunarPatrols and the tent spawner mixin use to read the current event. start and stop
 * force an event on or off, and players get a state packet on login, dimension change and respawn.
 */
package co.ralsaren.lunar;

import java.util.Locale;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;

@EventBusSubscriber(modid = "vco_hunter_patrols")
public final class LunarEvents {
    /**
     * Fast mode is on when the marker resource is on the classpath, and it is looked up again on
     * each call.
     */
    public static boolean fast() {
        return LunarEvents.class.getResource("/vco-fastspawn.marker") != null;
    }

    /**
     * A stored event counts only in the overworld, during night, and when the current night number
     * equals activeNight. An event kept from an earlier night therefore already reads as NONE
     * before tick clears it.
     */
    public static LunarCycle.Event active(ServerLevel level) {
        if (!level.dimension().equals(Level.OVERWORLD)) {
            return LunarCycle.Event.NONE;
        }
        LunarCycle cycle = LunarData.get(level.getServer()).cycle;
        return LunarCycle.night(level.getDayTime()) && cycle.activeNight == LunarCycle.number(level.getDayTime())
                ? cycle.active : LunarCycle.Event.NONE;
    }

    /**
     * Builds keys such as lunar.vco.great_hunt.start from the lower-cased enum name. NONE sends
     * nothing, so a change from no event to an event announces only the start.
     */
    private static void message(MinecraftServer server, LunarCycle.Event event, String suffix) {
        if (event != LunarCycle.Event.NONE) {
            server.getPlayerList().broadcastSystemMessage(Component.translatable(
                    "lunar.vco." + event.name().toLowerCase(Locale.ROOT) + "." + suffix), false);
        }
    }

    /**
     * Always reports the overworld state, whatever dimension the receiving player is in.
     */
    private static LunarNetwork.State payload(MinecraftServer server) {
        return new LunarNetwork.State(active(server.overworld()), LunarData.get(server).cycle.activeNight);
    }

    public static void sync(MinecraftServer server) {
        PacketDistributor.sendToAllPlayers(payload(server));
    }

    @SubscribeEvent
    public static void tick(ServerTickEvent.Pre event) {
        MinecraftServer server = event.getServer();
        LunarData data = LunarData.get(server);
        LunarCycle cycle = data.cycle;
        LunarCycle.Event before = cycle.active;
        long beforeNight = cycle.activeNight;
        long beforeLast = cycle.lastNight;
        long time = server.overworld().getDayTime();
        // A night that has not been rolled yet gets fresh random values
        boolean newNight = LunarCycle.night(time) && LunarCycle.number(time) > cycle.lastNight;
        // On nights that were already rolled, the fixed values 1.0 and 0 replace the random ones.
        // nextInt(3) yields 0 to 2. The last argument is 0.5 in fast mode and 0.02 otherwise.
        double fraction = newNight ? server.overworld().random.nextDouble() : 1.0;
        cycle.advance(time, fraction, newNight ? server.overworld().random.nextInt(3) : 0, fast() ? 0.5 : 0.02);
        // A change of night alone counts as a change, so the same event on two nights in a row
        // still broadcasts an end and then a start.
        boolean changed = before != cycle.active || beforeNight != cycle.activeNight;
        if (changed) {
            message(server, before, "end");
            message(server, cycle.active, "start");
            if (cycle.active != LunarCycle.Event.NONE) {
                // Math.max keeps lastStartedNight from moving backwards.
                data.lastStartedNight = Math.max(data.lastStartedNight, cycle.activeNight);
            }
            sync(server);
        }
        // A rolled night with no event change still moves lastNight, and that move has to be
        // saved.
        if (changed || beforeLast != cycle.lastNight) {
            data.setDirty();
        }
    }

    @SubscribeEvent
    public static void playerTick(PlayerTickEvent.Post event) {
        LunarPatrols.handle(event.getEntity(), fast());
    }

    public static boolean start(MinecraftServer server, LunarCycle.Event event) {
        LunarData data = LunarData.get(server);
        // When force refuses, the method returns false before any save, message or sync.
        if (!data.cycle.force(server.overworld().getDayTime(), event, data.lastStartedNight)) {
            return false;
        }
        data.lastStartedNight = data.cycle.activeNight;
        data.setDirty();
        message(server, event, "start");
        sync(server);
        return true;
    }

    public static boolean stop(MinecraftServer server) {
        LunarData data = LunarData.get(server);
        LunarCycle.Event active = data.cycle.active;
        boolean changed = data.cycle.stop();
        long time = server.overworld().getDayTime();
        // Raising lastNight to the current night makes tick's newNight check fail for this night,
        // so the stopped night is not rolled again.
        if (LunarCycle.night(time)) {
            data.cycle.lastNight = Math.max(data.cycle.lastNight, LunarCycle.number(time));
        }
        // The data is saved and synced even when no event was active.
        data.setDirty();
        if (changed) {
            message(server, active, "end");
        }
        sync(server);
        return changed;
    }

    /**
     * Only server-side players get the packet, built from the overworld state.
     */
    private static void player(PlayerEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            PacketDistributor.sendToPlayer(player, payload(player.getServer()));
        }
    }

    @SubscribeEvent
    public static void login(PlayerEvent.PlayerLoggedInEvent event) {
        player(event);
    }

    @SubscribeEvent
    public static void dimension(PlayerEvent.PlayerChangedDimensionEvent event) {
        player(event);
    }

    @SubscribeEvent
    public static void respawn(PlayerEvent.PlayerRespawnEvent event) {
        player(event);
    }
}
