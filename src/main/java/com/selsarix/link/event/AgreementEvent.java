/*
 * Event carrying whether the user agreed, fixed when it is built.
 */
package com.selsarix.link.event;

public class AgreementEvent {
    public boolean isAgree;

    public AgreementEvent(boolean agree) {
        isAgree = agree;
    }
}
