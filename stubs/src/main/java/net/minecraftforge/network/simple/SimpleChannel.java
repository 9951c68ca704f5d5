// Stand-in for Forge's SimpleChannel (host, not its code).
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

/**
 * Keeps its registered messages. Delivery: each message is encoded into a FriendlyByteBuf, decoded and handled at once
 * (one thread). Messages to clients reach the integrated game's client when the target includes its player;
 * a dedicated server drops them.
 */
public class SimpleChannel {
    private record Message<M>(int id, NetworkDirection direction, BiConsumer<M, FriendlyByteBuf> encoder,
                              Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {}

    private final ResourceLocation name;
    private final Map<Class<?>, Message<?>> messages = new HashMap<>();

    public SimpleChannel(ResourceLocation name) { this.name = name; }

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id, NetworkDirection direction) {
        return new MessageBuilder<>(this, type, id, direction);
    }

    public <M> void send(PacketDistributor.PacketTarget target, M msg) {
        ServerPlayer local = localServerPlayer();
        if (local != null && target.reaches(local)) deliver(msg, NetworkDirection.PLAY_TO_CLIENT, null);
    }

    public <M> void sendToServer(M msg) {
        deliver(msg, NetworkDirection.PLAY_TO_SERVER, localServerPlayer());
    }

    /** The integrated server's player for the client's own player, or null on a dedicated server or with no player. */
    @Nullable
    private static ServerPlayer localServerPlayer() {
        if (DistExecutor.dist != Dist.CLIENT) return null;
        Minecraft mc = Minecraft.m_91087_();
        if (mc == null || mc.f_91074_ == null) return null;
        MinecraftServer server = mc.m_91092_();
        return server == null ? null : server.m_6846_().m_11259_(mc.f_91074_.m_20148_());
    }

    /** Writes the message's id (its discriminator) and then the message; returns the id. */
    @SuppressWarnings("unchecked")
    public <M> int encodeMessage(M msg, FriendlyByteBuf buf) {
        Message<M> m = (Message<M>) messages.get(msg.getClass());
        if (m == null) throw new IllegalArgumentException("Message " + msg.getClass().getName() + " is not registered on " + name);
        buf.writeByte(m.id());
        m.encoder().accept(msg, buf);
        return m.id();
    }

    /** Encodes the message, decodes it again by its id and runs the handler registered for that id and direction. */
    @SuppressWarnings("unchecked")
    private <M> void deliver(M msg, NetworkDirection direction, @Nullable ServerPlayer sender) {
        FriendlyByteBuf buf = new FriendlyByteBuf();
        encodeMessage(msg, buf);
        int id = buf.readByte();
        Message<M> m = (Message<M>) messages.values().stream().filter(x -> x.id() == id).findFirst().orElseThrow();
        if (m.direction() != direction) throw new IllegalStateException(msg.getClass().getName() + " is registered for " + m.direction());
        M decoded = m.decoder().apply(buf);
        NetworkEvent.Context context = new NetworkEvent.Context(sender);
        // Forge runs a consumerMainThread handler later, on the receiving side's main thread; here
        // it runs at once, inside the send call.
        m.handler().accept(decoded, () -> context);
    }

    public static class MessageBuilder<M> {
        private final SimpleChannel channel;
        private final Class<M> type;
        private final int id;
        private final NetworkDirection direction;
        private BiConsumer<M, FriendlyByteBuf> encoder;
        private Function<FriendlyByteBuf, M> decoder;
        private BiConsumer<M, Supplier<NetworkEvent.Context>> handler;

        MessageBuilder(SimpleChannel channel, Class<M> type, int id, NetworkDirection direction) {
            this.channel = channel;
            this.type = type;
            this.id = id;
            this.direction = direction;
        }

        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) { this.encoder = encoder; return this; }
        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) { this.decoder = decoder; return this; }
        public MessageBuilder<M> consumerMainThread(BiConsumer<M, Supplier<NetworkEvent.Context>> handler) { this.handler = handler; return this; }

        public void add() {
            for (Map.Entry<Class<?>, Message<?>> other : channel.messages.entrySet())
                if (other.getValue().id() == id && other.getKey() != type) throw new IllegalStateException("Message id " + id + " used twice on " + channel.name);
            channel.messages.put(type, new Message<>(id, direction, encoder, decoder, handler));
        }
    }
}
