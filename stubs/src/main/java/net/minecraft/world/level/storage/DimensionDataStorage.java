// Minecraft stand-in: save() writes dirty data and forgets all, as a restart would.
package net.minecraft.world.level.storage;
import java.util.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;
public class DimensionDataStorage {
    private final Map<String, SavedData> loaded = new HashMap<>();
    private final Map<String, CompoundTag> files = new HashMap<>();
    @SuppressWarnings("unchecked")
    public <T extends SavedData> T computeIfAbsent(SavedData.Factory<T> factory, String name) {
        // Loaders get null for the registry provider.
        return (T) loaded.computeIfAbsent(name, key -> files.containsKey(key) ? factory.loader().apply(files.get(key), null) : factory.constructor().get());
    }
    public void save() {
        loaded.forEach((name, data) -> { if (data.dirty) files.put(name, data.save(new CompoundTag(), null)); });
        loaded.clear();
    }
}
