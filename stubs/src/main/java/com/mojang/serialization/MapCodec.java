// Stand-in for Mojang's DataFixerUpper (host): codecs for the fields of one object.
package com.mojang.serialization;

import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Map;
import java.util.function.Function;

/**
 * Works on plain String-keyed maps, where the real MapCodec uses DynamicOps and a RecordBuilder.
 */
public abstract class MapCodec<A> {
    public abstract Map<String, Object> encode(A value);

    public abstract A decode(Map<String, Object> map);

    public static <A> MapCodec<A> of(Function<A, Map<String, Object>> encoder, Function<Map<String, Object>, A> decoder) {
        return new MapCodec<>() {
            @Override public Map<String, Object> encode(A value) { return encoder.apply(value); }
            @Override public A decode(Map<String, Object> map) { return decoder.apply(map); }
        };
    }

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return RecordCodecBuilder.of(getter, this);
    }

    @SuppressWarnings("unchecked")
    public Codec<A> codec() {
        return Codec.of(this::encode, data -> decode((Map<String, Object>) data));
    }
}
