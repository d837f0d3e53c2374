// Stand-in for Minecraft 1.21.1 (host): network codecs over netty buffers.
package net.minecraft.network.codec;

import java.util.function.Function;

public interface StreamCodec<B, V> {
    V decode(B buffer);

    void encode(B buffer, V value);

    static <B, V> StreamCodec<B, V> unit(V value) {
        return new StreamCodec<>() {
            @Override public V decode(B buffer) { return value; }
            @Override public void encode(B buffer, V v) {
                if (!v.equals(value)) throw new IllegalStateException("Can't encode '" + v + "', expected '" + value + "'");
            }
        };
    }

    /**
     * Only the one-field form exists here; Minecraft also has overloads taking more codec and
     * getter pairs.
     */
    static <B, C, T1> StreamCodec<B, C> composite(StreamCodec<? super B, T1> codec1, Function<C, T1> getter1, Function<T1, C> factory) {
        return new StreamCodec<>() {
            @Override public C decode(B buffer) { return factory.apply(codec1.decode(buffer)); }
            @Override public void encode(B buffer, C value) { codec1.encode(buffer, getter1.apply(value)); }
        };
    }

    default <O> StreamCodec<B, O> map(Function<? super V, ? extends O> to, Function<? super O, ? extends V> from) {
        StreamCodec<B, V> self = this;
        return new StreamCodec<>() {
            @Override public O decode(B buffer) { return to.apply(self.decode(buffer)); }
            @Override public void encode(B buffer, O value) { self.encode(buffer, from.apply(value)); }
        };
    }
}
