// NeoForge stand-in, also the registrar and payload context.
package net.neoforged.neoforge.network.event;
public class RegisterPayloadHandlersEvent extends net.neoforged.bus.api.Event {
    public interface Context { net.minecraft.world.entity.player.Player player(); }
    public RegisterPayloadHandlersEvent registrar(String version) { return this; }
    @SuppressWarnings("unchecked")
    public <T> void playToClient(Object type, net.minecraft.network.codec.StreamCodec<net.minecraft.network.FriendlyByteBuf, T> codec, java.util.function.BiConsumer<T, Context> handler) {
        // The codec is ignored; payloads reach the handler as the same object.
        net.neoforged.neoforge.network.PacketDistributor.CLIENT.put(type, (payload, player) -> handler.accept((T) payload, () -> player));
    }
}
