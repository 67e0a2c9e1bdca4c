// Stand-in for Vampirism's biome keys.
package de.teamlapen.vampirism.core;
import net.minecraft.resources.*;
public final class ModBiomes { public static final ResourceKey<?> VAMPIRE_FOREST = new ResourceKey<>(ResourceLocation.fromNamespaceAndPath("vampirism", "vampire_forest")); }
