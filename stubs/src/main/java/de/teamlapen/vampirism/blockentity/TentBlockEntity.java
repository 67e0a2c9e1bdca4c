// Vampirism stand-in.
package de.teamlapen.vampirism.blockentity;
public class TentBlockEntity extends net.minecraft.world.level.block.entity.BlockEntity {
    public TentBlockEntity(net.minecraft.world.level.Level level, net.minecraft.core.BlockPos pos) { super(level, pos); }
}
