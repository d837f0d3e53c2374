/*
 * Holder class for item tag keys; it declares no members.
 */
package com.welroza.ignissoulfires.registries.tags;

public class RegItemTags {

}
