// Minecraft stand-in.
package net.minecraft.world.level.block.entity;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
public class BlockEntity {
    protected final Level level;
    private final BlockPos pos;
    /**
     * Registers itself with the level, unlike Minecraft's constructor.
     */
    public BlockEntity(Level level, BlockPos pos) { this.level = level; this.pos = pos; level.blockEntities.put(pos, this); }
    public Level getLevel() { return level; }
    public BlockPos getBlockPos() { return pos; }
}
