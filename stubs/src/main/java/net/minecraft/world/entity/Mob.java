// Minecraft stand-in.
package net.minecraft.world.entity;
public class Mob extends LivingEntity {
    public LivingEntity target;
    public Mob(net.minecraft.world.level.Level level) { super(level); }
    public LivingEntity getTarget() { return target; }
}
