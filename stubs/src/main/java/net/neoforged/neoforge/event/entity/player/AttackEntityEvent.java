// NeoForge stand-in.
package net.neoforged.neoforge.event.entity.player;
import net.minecraft.world.entity.Entity;
public class AttackEntityEvent extends PlayerEvent {
    private final Entity target;
    public AttackEntityEvent(net.minecraft.world.entity.player.Player player, Entity target) { super(player); this.target = target; }
    public Entity getTarget() { return target; }
}
