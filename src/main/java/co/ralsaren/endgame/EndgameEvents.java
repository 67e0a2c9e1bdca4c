/*
 * Routes game events on the main NeoForge bus into the endgame logic. Server-side deaths are
 * buffered and handed to RaidEndgame, together with the killer's UUID, on the next server tick.
 * After that, raids are pruned and each online player's queued rewards are granted as
 * advancements. Entity movement, attacks, teleports, level joins and despawn checks go to
 * WantedEndgame, which can veto a despawn.
 */
package co.ralsaren.endgame;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.entity.EntityTeleportEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.MobDespawnEvent;
import net.neoforged.neoforge.event.entity.player.AttackEntityEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

@EventBusSubscriber(modid = "vco_hunter_patrols")
public final class EndgameEvents {
    /**
     * Deaths wait here until the next server tick instead of being handled inside the death event
     * itself.
     */
    private static final List<LivingDeathEvent> DEATHS = new ArrayList<>();

    @SubscribeEvent
    public static void death(LivingDeathEvent event) {
        // Client-side deaths are ignored, so only server deaths reach the raid logic.
        if (!event.getEntity().level().isClientSide()) DEATHS.add(event);
    }

    public static void flushDeaths() {
        // Copying and then clearing means a death fired while this loop runs lands in the cleared
        // list for the next flush and does not disturb the loop.
        List<LivingDeathEvent> deaths = new ArrayList<>(DEATHS);
        DEATHS.clear();
        for (LivingDeathEvent death : deaths) {
            Entity killer = death.getSource().getEntity();
            // A death with no causing entity passes a null killer.
            RaidEndgame.death(death.getEntity(), killer == null ? null : killer.getUUID());
        }
    }

    // After entity ticks, so a reward they queue reaches an online player at once.
    @SubscribeEvent
    public static void tick(ServerTickEvent.Post event) {
        MinecraftServer server = event.getServer();
        flushDeaths();
        RaidEndgame.prune(server);
        EndgameData data = EndgameData.get(server);
        for (ServerPlayer player : server.getPlayerList().getPlayers()) {
            // remove takes the player's whole set at once; rewards for players not on the list
            // stay queued until they are online during a tick.
            Set<String> rewards = data.rewards.remove(player.getUUID());
            if (rewards == null) continue;
            for (String reward : rewards) {
                // Each reward name maps to the advancement vco_hunter_patrols:endgame/<reward>,
                // completed through its criterion named reward.
                player.getAdvancements().award(server.getAdvancements().get(ResourceLocation.fromNamespaceAndPath("vco_hunter_patrols", "endgame/" + reward)), "reward");
            }
            // The data is marked dirty because the removed entry must also leave the saved
            // rewards.
            data.setDirty();
        }
    }

    @SubscribeEvent
    public static void entityTick(EntityTickEvent.Post event) {
        Entity entity = event.getEntity();
        // xo, yo and zo hold the entity's position from before this tick, so WantedEndgame gets
        // the previous position alongside the entity.
        WantedEndgame.moved(entity, new Vec3(entity.xo, entity.yo, entity.zo));
    }

    @SubscribeEvent
    public static void attack(AttackEntityEvent event) {
        WantedEndgame.pushed(event.getTarget(), event.getEntity());
    }

    @SubscribeEvent
    public static void teleport(EntityTeleportEvent event) {
        WantedEndgame.externalPosition(event.getEntity(), event.getTargetX(), event.getTargetY(), event.getTargetZ());
    }

    @SubscribeEvent
    public static void join(EntityJoinLevelEvent event) {
        // The flag is true only for entities that were not loaded from disk.
        WantedEndgame.loaded(event.getEntity(), !event.loadedFromDisk());
    }

    @SubscribeEvent
    public static void despawn(MobDespawnEvent event) {
        // DENY stops the despawn of a mob that WantedEndgame wants kept.
        if (WantedEndgame.preserve(event.getEntity())) event.setResult(MobDespawnEvent.Result.DENY);
    }
}
