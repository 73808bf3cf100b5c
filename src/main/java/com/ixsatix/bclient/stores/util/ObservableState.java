/*
 * Exposes Observable's change flag publicly, so any holder can call setChanged before
 * notifyObservers.
 */
package com.ixsatix.bclient.stores.util;

import java.util.Observable;

public class ObservableState extends Observable {

    @Override protected synchronized void clearChanged() {
        super.clearChanged();
    }

    @Override
    public synchronized void setChanged() {
        super.setChanged();
    }
}
