// Minecraft stand-in.
package net.minecraft.world.level.saveddata;
import net.minecraft.core.HolderLookup.Provider;
import net.minecraft.nbt.CompoundTag;
public abstract class SavedData {
    public boolean dirty;
    public abstract CompoundTag save(CompoundTag tag, Provider registries);
    public void setDirty() { dirty = true; }
    public record Factory<T extends SavedData>(java.util.function.Supplier<T> constructor, java.util.function.BiFunction<CompoundTag, Provider, T> loader, Object type) { }
}
