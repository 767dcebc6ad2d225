/*
 * Holds a loading status as a plain int, meant to be LOADED or LOADING.
 */
package com.velnorio.sce.event;

/**
 * LoadingState
 */
public class LoadEvent {


    public static final int LOADED = 1;

    public static final int LOADING = 2;

    public int status;

    public LoadEvent(int status) {
        this.status = status;
    }
}
