// Stand-in for Mojang's DataFixerUpper (host): a value of F<A>.
package com.mojang.datafixers.kinds;

public interface App<F extends K1, A> {
}
