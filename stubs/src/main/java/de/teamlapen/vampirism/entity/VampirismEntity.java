// Vampirism and Werewolves stand-in: a faction mob.
package de.teamlapen.vampirism.entity;
import de.teamlapen.vampirism.api.entity.factions.IFaction;
public class VampirismEntity extends net.minecraft.world.entity.Mob implements de.teamlapen.vampirism.api.entity.IVillageCaptureEntity {
    public final IFaction<?> faction;
    public VampirismEntity(net.minecraft.world.level.Level level, IFaction<?> faction) { super(level); this.faction = faction; }
}
