/*
 * Runs the mod in-process: sets up the event buses, joins a level 14 hunter, fixes both random
 * sources and steps the server through 48000 ticks. At tick 37000 it forces GREAT_HUNT. On each
 * tick it prints any change in the lunar state the player received, one broadcast message, and the
 * entities that appeared, with their faction and leader tag.
 */
package co.ralsaren;

import co.ralsaren.endgame.*;
import co.ralsaren.lunar.*;
import de.teamlapen.vampirism.api.VampirismAPI;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.*;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

/** The host's part: two nights, one rolled and one started, printing what came back. */
public final class Example {
    /**
     * Guards the one-time bus setup, so listeners are not registered twice when tests call server
     * again.
     */
    private static boolean loaded;

    // Loads the mod once, as FML does.
    public static MinecraftServer server() {
        if (!loaded) {
            IEventBus modBus = BusBuilder.builder().build();
            new VcoHunterPatrols(modBus);
            // Posted by hand so that LunarNetwork registers its payload before any server runs.
            modBus.post(new RegisterPayloadHandlersEvent());
            NeoForge.EVENT_BUS.register(LunarEvents.class);
            NeoForge.EVENT_BUS.register(EndgameEvents.class);
            loaded = true;
        }
        // Each call still makes a fresh server, while the buses and their listeners stay shared.
        return new MinecraftServer();
    }

    public static ServerPlayer join(MinecraftServer server) {
        ServerPlayer player = new ServerPlayer(server.overworld());
        VampirismAPI.factionPlayerHandler(player).faction = VampirismAPI.HUNTER;
        // Level 14 gives a relative level of 1 in the handler used here, so EndgameGate.ready
        // holds for this player.
        VampirismAPI.factionPlayerHandler(player).level = 14;
        server.getPlayerList().placeNewPlayer(player);
        return player;
    }

    public static void main(String[] args) {
        MinecraftServer server = server();
        ServerPlayer player = join(server);
        // Fixed seeds make every run draw the same random numbers.
        player.random = new java.util.Random(3)::nextDouble;
        server.overworld().random = new java.util.Random(5120)::nextDouble;
        // state holds the last printed payload, and the loop stops at 48000, two full 24000-tick
        // days.
        for (Object state = null; server.dayTime < 48000; server.tickServer()) {
            if (server.dayTime == 37000) System.out.println("37000: start GREAT_HUNT: " + LunarEvents.start(server, LunarCycle.Event.GREAT_HUNT));
            // Prints only when the received state differs from the last one printed.
            if (!LunarNetwork.RECEIVED.get(player.getUUID()).equals(state)) System.out.println(server.dayTime + ": received " + (state = LunarNetwork.RECEIVED.get(player.getUUID())));
            if (!player.messages.isEmpty()) System.out.println(server.dayTime + ": broadcast " + player.messages.remove(0).key());
            // tickCount 0 picks out entities that have not ticked yet, apart from the player.
            server.overworld().entities.stream().filter(entity -> entity.tickCount == 0 && entity != player).forEach(entity -> System.out.println(server.dayTime + ": spawned "
                    + VampirismAPI.factionRegistry().getFaction(entity).getID() + (WantedEndgame.leaderFaction(entity).isEmpty() ? "" : ", patrol leader,") + " at " + entity.blockPosition()));
        }
    }
}
