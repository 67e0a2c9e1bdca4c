/*
 * Mod entry point: on load it hooks the lunar network's payload registration onto the mod event
 * bus.
 */
package co.ralsaren;

import co.ralsaren.lunar.LunarNetwork;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

@Mod("vco_hunter_patrols")
public final class VcoHunterPatrols {
    public VcoHunterPatrols(IEventBus modBus) {
        modBus.addListener(RegisterPayloadHandlersEvent.class, LunarNetwork::register);
    }
}
