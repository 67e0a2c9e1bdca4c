/*
 * Tests the mod end to end on the small in-process server that Example sets up. It covers lunar
 * rolls, forced starts and their broadcast, patrol spawning, and a raid champion reward kept
 * through a save while the player is offline. It also covers the ledger's winner rule and a wanted
 * leader's journey.
 */
package co.ralsaren;

import static co.ralsaren.lunar.LunarCycle.Event.*;
import static org.junit.jupiter.api.Assertions.*;

import co.ralsaren.endgame.*;
import co.ralsaren.lunar.*;
import de.teamlapen.vampirism.api.VampirismAPI;
import de.teamlapen.vampirism.blockentity.TotemBlockEntity;
import de.teamlapen.vampirism.core.ModEntities;
import de.teamlapen.vampirism.entity.VampirismEntity;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.*;
import net.neoforged.neoforge.event.entity.player.*;
import org.junit.jupiter.api.Test;

class ModTest {
    /**
     * Each test instance gets a fresh server and a newly joined player, while buses and listeners
     * stay registered from the first call.
     */
    final MinecraftServer server = Example.server();
    final ServerPlayer player = Example.join(server);

    /**
     * Uses remove, so each call sees only a state sent since the previous one.
     */
    LunarNetwork.State sent() { return LunarNetwork.RECEIVED.remove(player.getUUID()); }
    boolean won(String reward) { return player.advancements.contains("endgame/" + reward + "/reward"); }

    @Test
    void lunarNights() {
        // Every overworld roll returns 0.01, so the first tick at 13000 is expected to start
        // GREAT_HUNT on night 0.
        server.overworld().random = () -> 0.01;
        server.dayTime = 13000;
        server.tickServer();
        assertEquals(new LunarNetwork.State(GREAT_HUNT, 0), sent());
        // A forced start is refused on a night that already has an event.
        assertFalse(LunarEvents.start(server, WOLF_MOON));
        // A respawn resends the state, and the next check shows a newly joined player receives it
        // too.
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player));
        assertEquals(GREAT_HUNT, sent().event());
        assertEquals(GREAT_HUNT, LunarNetwork.RECEIVED.get(Example.join(server).getUUID()).event());
        // During GREAT_HUNT, wolf duplicates are not suppressed.
        assertFalse(LunarPatrols.suppressWolfDuplicate(player));
        server.dayTime = 23000;
        server.tickServer();
        // At 23000 it is day, so nothing can be started or stopped, and the event's end is
        // broadcast.
        assertFalse(LunarEvents.start(server, WOLF_MOON) || LunarEvents.stop(server));
        assertEquals(List.of("lunar.vco.great_hunt.start", "lunar.vco.great_hunt.end"), player.messages.stream().map(m -> m.key()).toList());
        server.dayTime = 37000;
        // Tick 37000 is during night 1, so WOLF_MOON can be forced and then suppresses wolf
        // duplicates.
        assertTrue(LunarEvents.start(server, WOLF_MOON) && LunarPatrols.suppressWolfDuplicate(player));
        server.overworld().getDataStorage().save();
        // After a save, the data still shows WOLF_MOON and night 1 as the last started night.
        assertEquals(List.of(WOLF_MOON, 1L), List.of(LunarData.get(server).cycle.active, LunarData.get(server).lastStartedNight));
    }

    @Test
    void patrolsSpawnOnTheRollTick() {
        server.dayTime = 13000;
        LunarEvents.start(server, GREAT_HUNT);
        // Every player random draw returns 0.
        player.random = () -> 0;
        // Starting at tickCount 1198, two server ticks reach the roll tick named by the test.
        player.tickCount = 1198;
        server.tickServer();
        server.tickServer();
        // Expects four entities, the player plus a patrol, with the first spawned one tagged as
        // the hunter leader.
        assertEquals(List.of(4, "hunter"), List.of(server.overworld().entities.size(), WantedEndgame.leaderFaction(server.overworld().entities.get(1))));
    }

    @Test
    void oneManArmy() {
        TotemBlockEntity totem = new TotemBlockEntity(server.overworld(), new BlockPos(0, 0, 9));
        VampirismEntity raider = new VampirismEntity(server.overworld(), VampirismAPI.VAMPIRE);
        server.overworld().addFreshEntity(raider);
        totem.capturingFaction = VampirismAPI.VAMPIRE;
        // badOmen marks the raid as triggered by Bad Omen; the test's last begin turns it off.
        totem.badOmen = true;
        RaidEndgame.begin(totem);
        // The player kills the only raider, and the next tick flushes that death into the ledger.
        NeoForge.EVENT_BUS.post(new LivingDeathEvent(raider, new DamageSource(player)));
        server.tickServer();
        server.overworld().getDataStorage().save();
        // The player is offline when the raid ends held, so the reward must be queued and saved
        // rather than granted.
        server.getPlayerList().remove(player);
        RaidEndgame.end(totem, true);
        server.overworld().getDataStorage().save();
        server.tickServer();
        assertFalse(won("one_man_army"));
        server.getPlayerList().placeNewPlayer(player);
        // Rejoining and one tick deliver the queued reward.
        server.tickServer();
        assertTrue(won("one_man_army"));
        totem.badOmen = false;
        RaidEndgame.begin(totem);
        // A begin without Bad Omen is expected to leave no ledger behind.
        assertTrue(EndgameData.get(server).raids.isEmpty());
    }

    @Test
    void winnerIsTheEligibleKillerOfAll() {
        RaidLedger ledger = new RaidLedger(null);
        ledger.members.add(player.getUUID());
        // A death with a null killer alone wins nothing.
        ledger.death(player.getUUID(), null);
        assertNull(ledger.winner());
        // The new entry replaces the earlier one for this member, but the killer is not yet
        // eligible.
        ledger.death(player.getUUID(), player.getUUID());
        assertNull(ledger.winner());
        ledger.eligible.add(player.getUUID());
        assertEquals(player.getUUID(), ledger.winner());
    }

    @Test
    void wanted() {
        VampirismEntity leader = ModEntities.HUNTER.get().create(server.overworld());
        leader.getPersistentData().putBoolean("vco_hunter_patrol_leader", true);
        server.overworld().addFreshEntity(leader);
        // The leader starts 20 blocks below the player and 3 blocks away, and is given upward
        // motion for three ticks.
        leader.setPos(0, 290, 3);
        player.setPos(0, 310, 0);
        leader.deltaMovement = new Vec3(0, 10, 0);
        for (int i = 0; i < 3; i++) server.tickServer();
        // By now the leader is kept, so its despawn is denied.
        assertEquals(MobDespawnEvent.Result.DENY, NeoForge.EVENT_BUS.post(new MobDespawnEvent(leader)).getResult());
        // The player's attack on the leader is reported as a push.
        NeoForge.EVENT_BUS.post(new AttackEntityEvent(player, leader));
        // Downward motion while on the ground counts as a landing, which is expected to earn the
        // wanted reward.
        leader.deltaMovement = new Vec3(0, -30, 0);
        leader.onGround = true;
        server.tickServer();
        assertTrue(won("wanted"));
    }
}
