/*
 * Persists the lunar cycle and lastStartedNight in the overworld saved data named vco_lunar, so
 * events and started nights survive a restart. get loads the stored record or makes a fresh one,
 * and load and save use the same four keys.
 */
package co.ralsaren.lunar;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.saveddata.SavedData;

public final class LunarData extends SavedData {
    public final LunarCycle cycle = new LunarCycle();
    public long lastStartedNight = -1;

    public static LunarData get(MinecraftServer server) {
        return server.overworld().getDataStorage().computeIfAbsent(new SavedData.Factory<>(LunarData::new, LunarData::load, null), "vco_lunar");
    }

    private static LunarData load(CompoundTag tag, HolderLookup.Provider registries) {
        LunarData data = new LunarData();
        // valueOf throws on any name that is not an Event constant; save writes name() for this
        // key, so data it wrote loads back.
        data.cycle.active = LunarCycle.Event.valueOf(tag.getString("active"));
        // A missing long key reads as 0 in Minecraft's CompoundTag, not the -1 a new cycle starts
        // with.
        data.cycle.activeNight = tag.getLong("activeNight");
        data.cycle.lastNight = tag.getLong("lastNight");
        data.lastStartedNight = tag.getLong("lastStartedNight");
        return data;
    }

    @Override
    public CompoundTag save(CompoundTag tag, HolderLookup.Provider registries) {
        tag.putString("active", cycle.active.name());
        tag.putLong("activeNight", cycle.activeNight);
        tag.putLong("lastNight", cycle.lastNight);
        tag.putLong("lastStartedNight", lastStartedNight);
        return tag;
    }
}
