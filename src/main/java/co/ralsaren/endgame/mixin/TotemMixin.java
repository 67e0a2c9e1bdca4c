/*
 * Hooks Vampirism's totem block entity so that village capture raids feed RaidEndgame. Starting a
 * capture begins a raid. Around each capture-entity spawn, it snapshots every entity UUID in the
 * level and then reports that snapshot with a raid key and a running wave count, so the new
 * arrivals can be told apart. Aborting a capture ends the raid as held, and completing it ends the
 * raid as taken.
 */
package co.ralsaren.endgame.mixin;

import co.ralsaren.endgame.RaidEndgame;

import de.teamlapen.vampirism.blockentity.TotemBlockEntity;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.server.level.ServerLevel;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = TotemBlockEntity.class, remap = false)
public abstract class TotemMixin {
    @Unique
    private int vco$waves;

    @Unique
    private final Set<UUID> vco$before = new HashSet<>();

    @Unique
    private TotemBlockEntity vco$totem() {
        return (TotemBlockEntity) (Object) this;
    }

    @Inject(method = "initiateCapture", at = @At("TAIL"))
    private void vco$begin(CallbackInfo info) {
        RaidEndgame.begin(vco$totem());
    }

    @Inject(method = "spawnCaptureEntity", at = @At("HEAD"))
    private void vco$before(CallbackInfo info) {
        // The set is cleared first, so on a client level it stays empty because no snapshot is
        // taken there.
        vco$before.clear();
        if (vco$totem().getLevel() instanceof ServerLevel level) {
            level.getAllEntities().forEach(entity -> vco$before.add(entity.getUUID()));
        }
    }

    @Inject(method = "spawnCaptureEntity", at = @At("RETURN"))
    private void vco$wave(CallbackInfo info) {
        TotemBlockEntity totem = vco$totem();
        // The key joins the dimension id and the packed block position. The count is incremented
        // before the call, so the first wave is 1.
        RaidEndgame.wave(totem.getLevel(), vco$before, totem.getLevel().dimension().location() + ":" + totem.getBlockPos().asLong(), ++vco$waves);
    }

    @Inject(method = "abortCapture", at = @At("HEAD"))
    private void vco$held(CallbackInfo info) {
        // An aborted capture counts as held (victory true). Injecting at HEAD makes RaidEndgame
        // run before the method body.
        RaidEndgame.end(vco$totem(), true);
    }

    @Inject(method = "completeCapture", at = @At("HEAD"))
    private void vco$taken(CallbackInfo info) {
        // Injected at HEAD as well, so the taken raid is reported before completeCapture's own
        // code runs.
        RaidEndgame.end(vco$totem(), false);
    }
}
