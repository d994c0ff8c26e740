// Stand-in for NeoForge's EventBusSubscriber: a class the loader registers on a bus for a mod.
package net.neoforged.fml.common;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface EventBusSubscriber {
	String modid();

	Bus bus();

	enum Bus {
		GAME
	}
}
