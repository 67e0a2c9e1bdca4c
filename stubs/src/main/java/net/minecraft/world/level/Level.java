// Minecraft stand-in: a flat world of one biome; a null box takes in all entities.
package net.minecraft.world.level;
import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.*;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.entity.BlockEntity;
public class Level {
    public static final ResourceKey<Level> OVERWORLD = new ResourceKey<>(ResourceLocation.fromNamespaceAndPath("minecraft", "overworld"));
    public final List<Entity> entities = new ArrayList<>();
    public final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final ResourceKey<Level> dimension;
    public net.minecraft.util.RandomSource random = new Random(1)::nextDouble;
    public ResourceKey<?> biome = new ResourceKey<>(ResourceLocation.fromNamespaceAndPath("minecraft", "plains"));
    public Level(ResourceKey<Level> dimension) { this.dimension = dimension; }
    public ResourceKey<Level> dimension() { return dimension; }
    public boolean isClientSide() { return false; }
    public int getMinBuildHeight() { return -64; }
    public int getMaxBuildHeight() { return 320; }
    /**
     * Ignores type and position; every column tops out at 64.
     */
    public int getHeight(net.minecraft.world.level.levelgen.Heightmap.Types type, int x, int z) { return 64; }
    public ResourceKey<?> getBiome(BlockPos pos) { return biome; }
    public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }
    public <T> List<T> getEntitiesOfClass(Class<T> type, net.minecraft.world.phys.AABB box) { return entities.stream().filter(e -> type.isInstance(e) && (box == null || box.contains(e.position()))).map(type::cast).toList(); }
    /**
     * Adds the entity even if a handler cancels the join, unlike NeoForge.
     */
    public void addFreshEntity(Entity entity) { net.neoforged.neoforge.common.NeoForge.EVENT_BUS.post(new net.neoforged.neoforge.event.entity.EntityJoinLevelEvent(entity, false)); entities.add(entity); }
}
