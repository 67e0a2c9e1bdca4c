// NeoForge stand-in.
package net.neoforged.neoforge.event.entity;
public class EntityJoinLevelEvent extends EntityEvent {
    private final boolean loadedFromDisk;
    public EntityJoinLevelEvent(net.minecraft.world.entity.Entity e, boolean loadedFromDisk) { super(e); this.loadedFromDisk = loadedFromDisk; }
    public boolean loadedFromDisk() { return loadedFromDisk; }
}
