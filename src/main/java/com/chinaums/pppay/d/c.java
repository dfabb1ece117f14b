package com.chinaums.pppay.d;

import java.util.ArrayList;
import java.util.List;

/**
 * Event dispatcher for the finite-state machine b: a(listener) registers, a(event) hands the event to every listener.
 */
public class c {
    public interface a {
        void a(Object event);
    }

    private final List<a> listeners = new ArrayList<>();

    public void a(a listener) {
        listeners.add(listener);
    }

    public void a(Object event) {
        for (a listener : new ArrayList<>(listeners)) {
            listener.a(event);
        }
    }
}
