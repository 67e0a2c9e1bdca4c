// Minecraft stand-in: its tick moves it.
package net.minecraft.world.entity;
import java.util.UUID;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
public class Entity {
    EntityType<?> type;
    private final UUID uuid = UUID.randomUUID();
    private final CompoundTag data = new CompoundTag();
    public Level level;
    public RandomSource random = new java.util.Random()::nextDouble;
    public double x, y, z, xo, yo, zo;
    public Vec3 deltaMovement = new Vec3(0, 0, 0);
    public int tickCount;
    public boolean onGround, passenger;
    public Entity(Level level) { this.level = level; }
    public EntityType<?> getType() { return type; }
    public Level level() { return level; }
    public UUID getUUID() { return uuid; }
    public CompoundTag getPersistentData() { return data; }
    public RandomSource getRandom() { return random; }
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public Vec3 position() { return new Vec3(x, y, z); }
    public net.minecraft.core.BlockPos blockPosition() { return new net.minecraft.core.BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }
    public void setPos(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public double distanceToSqr(Entity other) { return position().distanceToSqr(other.position()); }
    public boolean onGround() { return onGround; }
    public boolean isPassenger() { return passenger; }
    /**
     * Fluids and no-gravity are fixed at false here, whatever the entity's state.
     */
    public boolean isInWaterOrBubble() { return false; }
    public boolean isInLava() { return false; }
    public boolean isNoGravity() { return false; }
    public void discard() { level.entities.remove(this); }
    /**
     * Moves by deltaMovement with no gravity, drag or collision, and onGround never changes.
     */
    public void tick() { xo = x; yo = y; zo = z; tickCount++; setPos(x + deltaMovement.x, y + deltaMovement.y, z + deltaMovement.z); }
}
