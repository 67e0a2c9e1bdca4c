// Vampirism stand-in.
package de.teamlapen.vampirism.core;
import de.teamlapen.vampirism.api.VampirismAPI;
import de.teamlapen.vampirism.entity.VampirismEntity;
import java.util.function.Supplier;
import net.minecraft.world.entity.EntityType;
public final class ModEntities {
    public static final Supplier<EntityType<VampirismEntity>> HUNTER = type(VampirismAPI.HUNTER), VAMPIRE = type(VampirismAPI.VAMPIRE);
    public static Supplier<EntityType<VampirismEntity>> type(de.teamlapen.vampirism.api.entity.factions.IFaction<?> faction) {
        EntityType<VampirismEntity> type = new EntityType<>(level -> new VampirismEntity(level, faction));
        return () -> type;
    }
}
