// Stand-in for Forge's net.minecraftforge.network.simple.SimpleChannel (47): indexed messages, delivered client -> server in this JVM.
package net.minecraftforge.network.simple;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkEvent;

public class SimpleChannel {
	private final ResourceLocation name;
	private final Map<Class<?>, Message<?>> byType = new LinkedHashMap<>();
	private final Map<Integer, Message<?>> byIndex = new HashMap<>();

	public SimpleChannel(ResourceLocation name) {
		this.name = name;
	}

	public <M> void registerMessage(int index, Class<M> messageType, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> messageConsumer) {
		if (byIndex.containsKey(index) || byType.containsKey(messageType))
			throw new IllegalArgumentException("Channel " + name + ": message index " + index + " or type " + messageType.getName() + " is already registered");
		Message<M> message = new Message<>(index, encoder, decoder, messageConsumer);
		byType.put(messageType, message);
		byIndex.put(index, message);
	}

	@SuppressWarnings("unchecked")
	public <M> void sendToServer(M message) {
		Message<M> sent = (Message<M>) byType.get(message.getClass());
		if (sent == null)
			throw new IllegalArgumentException("Channel " + name + ": invalid message " + message.getClass().getName());
		FriendlyByteBuf buffer = new FriendlyByteBuf();
		// The index is written as an int here; Forge writes it as a single byte.
		buffer.writeInt(sent.index());
		sent.encoder().accept(message, buffer);
		// Hands the message straight to the receiver in this JVM with no network, where Forge
		// would send a packet to the server.
		receive(buffer, new NetworkEvent.Context(Minecraft.m_91087_().serverPlayer));
	}

	@SuppressWarnings("unchecked")
	private <M> void receive(FriendlyByteBuf buffer, NetworkEvent.Context context) {
		Message<M> received = (Message<M>) byIndex.get(buffer.readInt());
		M message = received.decoder().apply(buffer);
		received.handler().accept(message, () -> context);
	}

	public Set<Class<?>> getMessageTypes() {
		return Collections.unmodifiableSet(byType.keySet());
	}

	private record Message<M>(int index, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
	}
}
