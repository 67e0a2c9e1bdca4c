// Minecraft stand-in.
package net.minecraft.world.entity;
import net.minecraft.world.level.Level;
public record EntityType<T extends Entity>(java.util.function.Function<Level, T> factory) {
    /**
     * Never null, unlike Minecraft's.
     */
    public T create(Level level) { T entity = factory.apply(level); entity.type = this; return entity; }
}
