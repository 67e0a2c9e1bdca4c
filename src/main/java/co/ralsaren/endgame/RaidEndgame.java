/*
 * Keeps a ledger for each Vampirism village raid started by a bad omen, stored in EndgameData
 * under a dimension-and-position key, and settles it when the raid ends. begin creates the ledger
 * and fixes which online players pass EndgameGate at that moment. scan, wave and death add capture
 * entities of the attacking faction as members and record their deaths. end removes the ledger,
 * queues one_man_army for its winner on victory and passes the ledger to EndgameRaidRewards, while
 * prune drops ledgers whose loaded totem is no longer under capture.
 */
package co.ralsaren.endgame;

import de.teamlapen.vampirism.api.VampirismAPI;
import de.teamlapen.vampirism.api.entity.IVillageCaptureEntity;
import de.teamlapen.vampirism.blockentity.TotemBlockEntity;

import java.util.ArrayList;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.entity.BlockEntity;

public final class RaidEndgame {
    private static String key(TotemBlockEntity totem) {
        // death and prune split this key at the bar and parse the rest back with BlockPos.of, so
        // both halves must keep this form.
        return totem.getLevel().dimension().location() + "|" + totem.getBlockPos().asLong();
    }

    public static void begin(TotemBlockEntity totem) {
        if (totem.getLevel() instanceof ServerLevel level && totem.getCapturingFaction() != null && totem.isRaidTriggeredByBadOmen()) {
            EndgameData data = EndgameData.get(level.getServer());
            // An existing ledger is kept, so a repeat call does not reset its members or eligible
            // players.
            if (!data.raids.containsKey(key(totem))) {
                RaidLedger ledger = new RaidLedger(UUID.randomUUID());
                for (ServerPlayer player : level.getServer().getPlayerList().getPlayers()) if (EndgameGate.ready(player)) ledger.eligible.add(player.getUUID());
                data.raids.put(key(totem), ledger);
                data.setDirty();
            }
            scan(totem);
        }
    }

    public static void scan(TotemBlockEntity totem) {
        if (!(totem.getLevel() instanceof ServerLevel level) || totem.getCapturingFaction() == null) return;
        EndgameData data = EndgameData.get(level.getServer());
        RaidLedger ledger = data.raids.get(key(totem));
        if (ledger == null) return;
        // Only non-player capture entities inside the village area whose faction equals the
        // capturing faction become members.
        for (LivingEntity entity : level.getEntitiesOfClass(LivingEntity.class, totem.getVillageArea()))
            if (!(entity instanceof Player) && entity instanceof IVillageCaptureEntity
                    && Objects.equals(VampirismAPI.factionRegistry().getFaction(entity), totem.getCapturingFaction()))
                register(data, ledger, entity);
    }

    private static void register(EndgameData data, RaidLedger ledger, Entity entity) {
        // Set.add returns false for a UUID already present, so repeat scans do not mark the data
        // dirty again.
        if (ledger.members.add(entity.getUUID())) data.setDirty();
    }

    public static void wave(Object levelValue, Set<UUID> previous, String id, int wave) {
        if (!(levelValue instanceof ServerLevel level)) return;
        // The totem position is the packed long after the last colon of id, so an id ending in
        // ":123" reads the block at BlockPos.of(123).
        BlockEntity found = level.getBlockEntity(BlockPos.of(Long.parseLong(id.substring(id.lastIndexOf(':') + 1))));
        if (!(found instanceof TotemBlockEntity totem)) return;
        EndgameData data = EndgameData.get(level.getServer());
        RaidLedger ledger = data.raids.get(key(totem));
        if (ledger == null) return;
        int added = 0;
        // Searches the whole level for matching entities not in previous, the UUIDs known before
        // this wave, and added is the count handed to the ledger.
        for (Entity entity : level.getAllEntities()) {
            if (!previous.contains(entity.getUUID()) && entity instanceof LivingEntity && entity instanceof IVillageCaptureEntity
                    && Objects.equals(VampirismAPI.factionRegistry().getFaction(entity), totem.getCapturingFaction())) {
                register(data, ledger, entity);
                added++;
            }
        }
        ledger.wave(wave, added);
        scan(totem);
        data.setDirty();
    }

    public static void death(LivingEntity entity, UUID killer) {
        if (!(entity.level() instanceof ServerLevel level)) return;
        EndgameData data = EndgameData.get(level.getServer());
        String prefix = level.dimension().location() + "|";
        for (var item : new ArrayList<>(data.raids.entrySet())) {
            if (!item.getKey().startsWith(prefix)) continue;
            BlockPos pos = BlockPos.of(Long.parseLong(item.getKey().substring(prefix.length())));
            // x >> 4 gives the chunk coordinate, so -17 gives chunk -2. Scanning before the
            // membership check lets an attacker that no scan had seen yet still have its death
            // recorded.
            if (level.getChunkSource().hasChunk(pos.getX() >> 4, pos.getZ() >> 4) && level.getBlockEntity(pos) instanceof TotemBlockEntity totem) scan(totem);
            RaidLedger ledger = item.getValue();
            if (ledger.members.contains(entity.getUUID())) {
                ledger.death(entity.getUUID(), killer);
                data.setDirty();
            }
        }
    }

    public static void prune(MinecraftServer server) {
        EndgameData data = EndgameData.get(server);
        for (ServerLevel level : server.getAllLevels()) {
            String prefix = level.dimension().location() + "|";
            for (String id : new ArrayList<>(data.raids.keySet())) {
                if (!id.startsWith(prefix)) continue;
                // Unloaded chunks must not revoke a raid ledger.
                BlockPos pos = BlockPos.of(Long.parseLong(id.substring(prefix.length())));
                // Only a loaded position with no totem, or whose totem has no capturing faction,
                // removes the ledger.
                if (!level.getChunkSource().hasChunk(pos.getX() >> 4, pos.getZ() >> 4) || (level.getBlockEntity(pos) instanceof TotemBlockEntity totem && totem.getCapturingFaction() != null)) continue;
                data.raids.remove(id);
                data.setDirty();
            }
        }
    }

    public static void end(TotemBlockEntity totem, boolean victory) {
        if (!(totem.getLevel() instanceof ServerLevel level)) return;
        // Deaths are flushed and a last scan is run before removal, since neither finds the ledger
        // afterwards.
        EndgameEvents.flushDeaths();
        scan(totem);
        EndgameData data = EndgameData.get(level.getServer());
        RaidLedger ledger = data.raids.remove(key(totem));
        if (ledger == null) return;
        // On defeat no award is queued, yet the ledger still goes to rewards.
        UUID champion = victory ? ledger.winner() : null;
        if (champion != null) data.queue(champion, "one_man_army");
        data.setDirty();
        EndgameRaidRewards.record(totem, ledger, victory);
    }
}
