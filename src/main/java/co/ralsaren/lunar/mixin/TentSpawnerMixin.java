/*
 * Changes SimpleSpawnerLogic.serverTick during a Great Hunt by redirecting four of its field
 * reads. For a hunter spawner inside a tent block entity, a spawn produces 3 entities, the nearby
 * cap is 3, the daily limit is raised to at least 3, and flag is recomputed from spawnedToday.
 * Each redirect also receives serverTick's Level and BlockPos arguments, which vco$hunt needs.
 * Every other spawner reads its own fields unchanged.
 */
package co.ralsaren.lunar.mixin;

import co.ralsaren.lunar.LunarCycle;
import co.ralsaren.lunar.LunarEvents;

import de.teamlapen.lib.lib.util.SimpleSpawnerLogic;
import de.teamlapen.vampirism.blockentity.TentBlockEntity;
import de.teamlapen.vampirism.core.ModEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(value = SimpleSpawnerLogic.class, remap = false)
public abstract class TentSpawnerMixin {
    @Shadow
    private int spawnCount;

    @Shadow
    private int maxNearbyEntities;

    @Shadow
    private int dailyLimit;

    @Shadow
    private int spawnedToday;

    @Shadow
    private boolean flag;

    @Unique
    private static boolean vco$hunt(SimpleSpawnerLogic<?> logic, Level level, BlockPos pos) {
        return level instanceof ServerLevel serverLevel
                && LunarEvents.active(serverLevel) == LunarCycle.Event.GREAT_HUNT
                && level.getBlockEntity(pos) instanceof TentBlockEntity
                && logic.getEntityType() == ModEntities.HUNTER.get();
    }

    @Redirect(method = "serverTick", at = @At(value = "FIELD",
            target = "Lde/teamlapen/lib/lib/util/SimpleSpawnerLogic;spawnCount:I", opcode = Opcodes.GETFIELD))
    private int vco$count(SimpleSpawnerLogic<?> logic, Level level, BlockPos pos) {
        return vco$hunt(logic, level, pos) ? 3 : this.spawnCount;
    }

    @Redirect(method = "serverTick", at = @At(value = "FIELD",
            target = "Lde/teamlapen/lib/lib/util/SimpleSpawnerLogic;maxNearbyEntities:I", opcode = Opcodes.GETFIELD))
    private int vco$nearby(SimpleSpawnerLogic<?> logic, Level level, BlockPos pos) {
        return vco$hunt(logic, level, pos) ? 3 : this.maxNearbyEntities;
    }

    @Redirect(method = "serverTick", at = @At(value = "FIELD",
            target = "Lde/teamlapen/lib/lib/util/SimpleSpawnerLogic;dailyLimit:I", opcode = Opcodes.GETFIELD))
    private int vco$daily(SimpleSpawnerLogic<?> logic, Level level, BlockPos pos) {
        // Math.max keeps a daily limit that is already above 3.
        return vco$hunt(logic, level, pos) ? Math.max(3, this.dailyLimit) : this.dailyLimit;
    }

    @Redirect(method = "serverTick", at = @At(value = "FIELD",
            target = "Lde/teamlapen/lib/lib/util/SimpleSpawnerLogic;flag:Z", opcode = Opcodes.GETFIELD))
    private boolean vco$flag(SimpleSpawnerLogic<?> logic, Level level, BlockPos pos) {
        // During the hunt, the stored flag value is ignored and the result is true exactly while
        // spawnedToday is below the raised limit. For example, dailyLimit 1 and spawnedToday 2
        // gives 2 < 3, which is true.
        return vco$hunt(logic, level, pos) ? this.spawnedToday < Math.max(3, this.dailyLimit) : this.flag;
    }
}
