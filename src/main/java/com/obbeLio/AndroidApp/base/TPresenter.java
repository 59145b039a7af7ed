package com.obbeLio.AndroidApp.base;

/**
 * Holds the view that a presenter reports to.
 */
public abstract class TPresenter {
    protected TViewUpdate ifViewUpdate;

    public TPresenter(TViewUpdate ifViewUpdate) {
        this.ifViewUpdate = ifViewUpdate;
    }
}
