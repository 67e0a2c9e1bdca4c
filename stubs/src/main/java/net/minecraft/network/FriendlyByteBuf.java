// Minecraft stand-in.
package net.minecraft.network;
/**
 * Keeps values in a queue instead of encoding bytes.
 */
public class FriendlyByteBuf {
    private final java.util.Deque<Long> values = new java.util.ArrayDeque<>();
    public FriendlyByteBuf writeVarLong(long value) { values.add(value); return this; }
    public long readVarLong() { return values.remove(); }
    public FriendlyByteBuf writeEnum(Enum<?> value) { return writeVarLong(value.ordinal()); }
    public <T extends Enum<T>> T readEnum(Class<T> type) { return type.getEnumConstants()[(int) readVarLong()]; }
}
