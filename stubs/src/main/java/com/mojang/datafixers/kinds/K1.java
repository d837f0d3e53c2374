// Stand-in for Mojang's DataFixerUpper (host): type-constructor marker.
package com.mojang.datafixers.kinds;

public interface K1 {
}
