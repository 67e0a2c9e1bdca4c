// Werewolves stand-in.
package de.teamlapen.werewolves.core;
import net.minecraft.resources.*;
public final class ModBiomes { public static final ResourceKey<?> WEREWOLF_FOREST = new ResourceKey<>(ResourceLocation.fromNamespaceAndPath("werewolves", "werewolf_forest")); }
