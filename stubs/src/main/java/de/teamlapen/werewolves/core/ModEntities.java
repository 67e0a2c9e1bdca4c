// Werewolves stand-in.
package de.teamlapen.werewolves.core;
public final class ModEntities { public static final java.util.function.Supplier<net.minecraft.world.entity.EntityType<de.teamlapen.vampirism.entity.VampirismEntity>> WEREWOLF = de.teamlapen.vampirism.core.ModEntities.type(de.teamlapen.vampirism.api.VampirismAPI.WEREWOLF); }
