// Vampirism stand-in.
package de.teamlapen.vampirism.blockentity;
import de.teamlapen.vampirism.api.entity.factions.IFaction;
import net.minecraft.world.phys.AABB;
public class TotemBlockEntity extends net.minecraft.world.level.block.entity.BlockEntity {
    public IFaction<?> capturingFaction;
    public boolean badOmen;
    public TotemBlockEntity(net.minecraft.world.level.Level level, net.minecraft.core.BlockPos pos) { super(level, pos); }
    public IFaction<?> getCapturingFaction() { return capturingFaction; }
    public boolean isRaidTriggeredByBadOmen() { return badOmen; }
    /**
     * A fixed box here; Vampirism derives it from the village.
     */
    public AABB getVillageArea() { return new AABB(getBlockPos(), 32); }
}
