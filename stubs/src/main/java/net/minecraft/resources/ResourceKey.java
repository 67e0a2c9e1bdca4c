// Minecraft stand-in, also a biome's holder.
package net.minecraft.resources;
public record ResourceKey<T>(ResourceLocation location) {
    public boolean is(ResourceKey<?> key) { return equals(key); }
}
