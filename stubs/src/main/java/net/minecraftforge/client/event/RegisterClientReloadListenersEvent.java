// Stand-in for Forge's net.minecraftforge.client.event.RegisterClientReloadListenersEvent (47): MOD-bus event posted once at client start-up.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public class RegisterClientReloadListenersEvent extends Event {
}
