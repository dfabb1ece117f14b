package com.chinaums.pppay.d;

/**
 * A state of the finite-state machine b: a() is its id, which b compares with ==.
 */
public class a {
    private final int id;

    public a(int id) {
        this.id = id;
    }

    public final int a() {
        return id;
    }

    /**
     * The change event b fires on its dispatcher after a move along a link.
     */
    public static final class a_2 {
        public final int from;
        public final int to;
        public final Object data;

        public a_2(int from, int to, Object data) {
            this.from = from;
            this.to = to;
            this.data = data;
        }
    }
}
