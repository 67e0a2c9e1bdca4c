// Minecraft stand-in.
package net.minecraft.nbt;
import java.util.*;
public class CompoundTag {
    private final Map<String, Object> map = new HashMap<>();
    private <T> T get(String key, Class<T> type, T absent) { return type.isInstance(map.get(key)) ? type.cast(map.get(key)) : absent; }
    public Set<String> getAllKeys() { return map.keySet(); }
    public void remove(String key) { map.remove(key); }
    public void put(String key, CompoundTag tag) { map.put(key, tag); }
    public CompoundTag getCompound(String key) { return get(key, CompoundTag.class, new CompoundTag()); }
    public void putBoolean(String key, boolean value) { map.put(key, value); }
    public boolean getBoolean(String key) { return get(key, Boolean.class, false); }
    public void putLong(String key, long value) { map.put(key, value); }
    public long getLong(String key) { return get(key, Long.class, 0L); }
    public void putDouble(String key, double value) { map.put(key, value); }
    public double getDouble(String key) { return get(key, Double.class, 0.0); }
    public void putString(String key, String value) { map.put(key, value); }
    public String getString(String key) { return get(key, String.class, ""); }
    public void putUUID(String key, UUID value) { map.put(key, value); }
    /**
     * An absent key gives null here, whereas vanilla getUUID throws.
     */
    public UUID getUUID(String key) { return get(key, UUID.class, null); }
    public boolean hasUUID(String key) { return map.get(key) instanceof UUID; }
}
