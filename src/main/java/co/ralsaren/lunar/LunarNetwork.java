/*
 * Defines the single server-to-client payload carrying the active lunar event and its night
 * number. On the receiving side it keeps the latest state per player UUID, in a concurrent map
 * because the handler and readers may run on different threads.
 */
package co.ralsaren.lunar;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

public final class LunarNetwork {
    // Client side: each player's last state.
    public static final Map<UUID, State> RECEIVED = new ConcurrentHashMap<>();

    public record State(LunarCycle.Event event, long night) implements CustomPacketPayload {
        public static final Type<State> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("vco_hunter_patrols", "lunar_state"));
        /**
         * Writes the event as its enum ordinal and the night as a variable-length long; the reader
         * must read them in that same order.
         */
        public static final StreamCodec<FriendlyByteBuf, State> STREAM_CODEC = StreamCodec.of((buffer, state) -> buffer.writeEnum(state.event).writeVarLong(state.night),
                buffer -> new State(buffer.readEnum(LunarCycle.Event.class), buffer.readVarLong()));

        @Override
        public Type<State> type() {
            return TYPE;
        }
    }

    public static void register(RegisterPayloadHandlersEvent event) {
        // Registered under protocol version 1, to the client only; the handler stores the state
        // under the receiving player's UUID, replacing any earlier one.
        event.registrar("1").playToClient(State.TYPE, State.STREAM_CODEC, (state, context) -> RECEIVED.put(context.player().getUUID(), state));
    }
}
