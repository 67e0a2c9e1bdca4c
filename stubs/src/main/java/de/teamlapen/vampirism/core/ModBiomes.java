// Vampirism stand-in.
package de.teamlapen.vampirism.core;
import net.minecraft.resources.*;
public final class ModBiomes { public static final ResourceKey<?> VAMPIRE_FOREST = new ResourceKey<>(ResourceLocation.fromNamespaceAndPath("vampirism", "vampire_forest")); }
