package com.thl.framework.event;

/**
 * Base of the framework's EventBus events.
 */
public class BaseEvent {

    public BaseEvent() {
    }
}
