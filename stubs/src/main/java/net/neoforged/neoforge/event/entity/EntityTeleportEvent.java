// NeoForge stand-in.
package net.neoforged.neoforge.event.entity;
public class EntityTeleportEvent extends EntityEvent {
    private final double x, y, z;
    public EntityTeleportEvent(net.minecraft.world.entity.Entity e, double x, double y, double z) { super(e); this.x = x; this.y = y; this.z = z; }
    public double getTargetX() { return x; }
    public double getTargetY() { return y; }
    public double getTargetZ() { return z; }
}
