// Stand-in for Mojang's DataFixerUpper (host): codecs between values and plain Java data
// (Boolean, Number, String, List, Map), which gson writes as JSON.
package com.mojang.serialization;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;

/**
 * Encodes straight to plain Java objects and throws on bad input, where the real codec goes
 * through DynamicOps and reports errors as a DataResult.
 */
public interface Codec<A> {
    Object encode(A value);

    A decode(Object data);

    Codec<Boolean> BOOL = of(b -> b, d -> (Boolean) d);
    Codec<Integer> INT = of(i -> i, d -> ((Number) d).intValue());
    Codec<String> STRING = of(s -> s, d -> (String) d);

    static <A> Codec<A> of(Function<A, Object> encoder, Function<Object, A> decoder) {
        return new Codec<>() {
            @Override public Object encode(A value) { return encoder.apply(value); }
            @Override public A decode(Object data) { return decoder.apply(data); }
        };
    }

    static <A> Codec<A> unit(A value) {
        return of(v -> Map.of(), d -> value);
    }

    default <B> Codec<B> xmap(Function<? super A, ? extends B> to, Function<? super B, ? extends A> from) {
        return of(b -> encode(from.apply(b)), d -> to.apply(decode(d)));
    }

    default Codec<List<A>> listOf() {
        return of(list -> {
            List<Object> out = new ArrayList<>();
            for (A a : list) out.add(encode(a));
            return out;
        }, d -> {
            List<A> out = new ArrayList<>();
            for (Object o : (List<?>) d) out.add(decode(o));
            return out;
        });
    }

    default MapCodec<A> fieldOf(String name) {
        return MapCodec.of(value -> Map.of(name, encode(value)), map -> {
            if (!map.containsKey(name)) throw new IllegalArgumentException("No key " + name);
            return decode(map.get(name));
        });
    }

    default MapCodec<Optional<A>> optionalFieldOf(String name) {
        return MapCodec.of(value -> value.map(v -> Map.of(name, encode(v))).orElse(Map.of()),
                map -> map.containsKey(name) ? Optional.of(decode(map.get(name))) : Optional.empty());
    }
}
