// Stand-in for Minecraft's AABB.
package net.minecraft.world.phys;
public record AABB(Vec3 center, double half) {
    public boolean contains(Vec3 p) { return Math.max(Math.abs(p.x - center.x), Math.max(Math.abs(p.y - center.y), Math.abs(p.z - center.z))) <= half; }
}
