package com.veldato.bijie.receiver;

/**
 * A push payload as the push service hands it over; n_extras holds the app's own fields.
 */
public class DestExtras {
    private PushExtras n_extras;

    public PushExtras getN_extras() {
        return n_extras;
    }
}
