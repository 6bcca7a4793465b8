/*
 * Bridge into Otto (com.squareup:otto 1.3.8): its Bus takes a HandlerFinder only through a
 * package-private constructor, and its own finder looks for com.squareup.otto.Subscribe alone.
 * This Bus finds the public one-argument methods that carry the given annotation instead, so the
 * obfuscated @Subscribe of the code is served by Otto's real dispatch. Otto's @Produce is unused.
 */
package com.squareup.otto;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class AnnotatedBus extends Bus {

    protected AnnotatedBus(final Class<? extends Annotation> subscribe) {
        super(ThreadEnforcer.MAIN, DEFAULT_IDENTIFIER, new HandlerFinder() {
            @Override
            public Map<Class<?>, EventProducer> findAllProducers(Object listener) {
                return Collections.emptyMap();
            }

            @Override
            public Map<Class<?>, Set<EventHandler>> findAllSubscribers(Object listener) {
                Map<Class<?>, Set<EventHandler>> handlers = new HashMap<Class<?>, Set<EventHandler>>();
                for (Class<?> type = listener.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
                    for (Method method : type.getDeclaredMethods()) {
                        if (method.isAnnotationPresent(subscribe) && method.getParameterTypes().length == 1
                                && !method.isBridge()) {
                            Class<?> eventType = method.getParameterTypes()[0];
                            method.setAccessible(true);
                            if (!handlers.containsKey(eventType)) {
                                handlers.put(eventType, new HashSet<EventHandler>());
                            }
                            handlers.get(eventType).add(new EventHandler(listener, method));
                        }
                    }
                }
                return handlers;
            }
        });
    }
}
