// Stand-in for the tab-layouts plugin API (optional host mod): marks plugin classes.
package com.welroza.tab_layouts.api.plugin;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface CtlPlugin {
}
