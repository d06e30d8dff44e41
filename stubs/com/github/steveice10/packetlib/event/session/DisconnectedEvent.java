// Stand-in for MCProtocolLib (com.github.steveice10), which no registry here serves: written for CraftiBots from its callers.
package com.github.steveice10.packetlib.event.session;

public class DisconnectedEvent {

    private final String reason;

    public DisconnectedEvent(String reason) {
        this.reason = reason;
    }

    public String getReason() {
        return reason;
    }

}
