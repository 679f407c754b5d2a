/*
 * Event carrying whether the user now has VIP status.
 */
package com.thl.framework.event;

public class VipEvent extends BaseEvent {
    public boolean isVip;

    public VipEvent(boolean isVip) {
        this.isVip = isVip;
    }
}
