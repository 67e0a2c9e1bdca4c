/*
 * Keeps endgame state in the overworld's saved data under the name vco_endgame: raid ledgers by
 * key, and rewards waiting for each player. get loads the stored data or creates it, and queue
 * adds a reward and marks the data dirty so it gets written. save flattens each ledger into one
 * semicolon-separated string and all rewards into one player=reward list, and load parses both
 * back in the same field order.
 */
package co.ralsaren.endgame;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.saveddata.SavedData;

public final class EndgameData extends SavedData {
    public final Map<String, RaidLedger> raids = new HashMap<>();
    // Rewards kept for each player until it is online to take them.
    public final Map<UUID, Set<String>> rewards = new HashMap<>();

    public static EndgameData get(MinecraftServer server) {
        return server.overworld().getDataStorage().computeIfAbsent(new SavedData.Factory<>(EndgameData::new, EndgameData::load, null), "vco_endgame");
    }

    public void queue(UUID player, String reward) {
        // A TreeSet keeps each player's rewards sorted and drops duplicates, so queuing the same
        // reward twice stores it once.
        rewards.computeIfAbsent(player, id -> new TreeSet<>()).add(reward);
        setDirty();
    }

    // A ledger is stored as id;eligible;members;deaths;waves, each a comma-separated list.
    private static String text(Collection<?> values) {
        return values.stream().map(String::valueOf).collect(Collectors.joining(","));
    }

    private static Stream<String[]> items(String text) {
        // An empty list field gives no items, since its single empty piece is filtered out; each
        // item is split on =, e.g. 3=2 gives the pair 3 and 2.
        return Arrays.stream(text.split(",")).filter(item -> !item.isEmpty()).map(item -> item.split("="));
    }

    private static UUID uuid(String text) {
        // The literal null maps back to a null UUID, which is what String.valueOf writes for a
        // null killer.
        return text.equals("null") ? null : UUID.fromString(text);
    }

    private static EndgameData load(CompoundTag tag, HolderLookup.Provider registries) {
        EndgameData data = new EndgameData();
        CompoundTag raids = tag.getCompound("raids");
        for (String key : raids.getAllKeys()) {
            // The -1 limit keeps trailing empty fields, so a ledger with no deaths or waves still
            // splits into five parts.
            String[] parts = raids.getString(key).split(";", -1);
            RaidLedger ledger = new RaidLedger(uuid(parts[0]));
            items(parts[1]).forEach(id -> ledger.eligible.add(uuid(id[0])));
            items(parts[2]).forEach(id -> ledger.members.add(uuid(id[0])));
            items(parts[3]).forEach(death -> ledger.death(uuid(death[0]), uuid(death[1])));
            items(parts[4]).forEach(wave -> ledger.wave(Integer.parseInt(wave[0]), Integer.parseInt(wave[1])));
            data.raids.put(key, ledger);
        }
        // Going through queue re-adds each player=reward pair, which also marks the freshly loaded
        // data dirty.
        items(tag.getString("rewards")).forEach(reward -> data.queue(uuid(reward[0]), reward[1]));
        return data;
    }

    @Override
    public CompoundTag save(CompoundTag tag, HolderLookup.Provider registries) {
        CompoundTag raids = new CompoundTag();
        // Map entries print as key=value, so deaths become member=killer and waves wave=added,
        // which is what load splits on =.
        this.raids.forEach((key, ledger) -> raids.putString(key, String.join(";", ledger.id.toString(), text(ledger.eligible), text(ledger.members), text(ledger.deaths.entrySet()), text(ledger.waves.entrySet()))));
        tag.put("raids", raids);
        tag.putString("rewards", text(rewards.entrySet().stream().flatMap(entry -> entry.getValue().stream().map(reward -> entry.getKey() + "=" + reward)).toList()));
        return tag;
    }
}
