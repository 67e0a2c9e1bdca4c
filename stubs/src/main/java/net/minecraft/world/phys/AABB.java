// Minecraft stand-in.
package net.minecraft.world.phys;
/**
 * A cube around a center, not min and max corners.
 */
public record AABB(net.minecraft.core.BlockPos center, double half) {
    public boolean contains(Vec3 p) { return Math.max(Math.abs(p.x - center.getX()), Math.max(Math.abs(p.y - center.getY()), Math.abs(p.z - center.getZ()))) <= half; }
}
