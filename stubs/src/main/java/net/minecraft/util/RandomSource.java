// Minecraft stand-in; a test can give the values a roll sees.
package net.minecraft.util;
public interface RandomSource {
    double nextDouble();
    default int nextInt(int bound) { return (int) (nextDouble() * bound); }
}
