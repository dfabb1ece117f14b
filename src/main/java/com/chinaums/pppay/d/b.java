/*
 * Keeps a current state plus a list of directed from/to links, and each newly registered link adds
 * one callback to the dispatcher that is passed in. When that callback fires while the current
 * state matches from and not to, the current state moves to to. A change object carrying from, to
 * and the callback's payload is then handed to field a. A current state must be set through
 * a(state) or c(state) before any registered callback fires.
 */
package com.chinaums.pppay.d;

import java.util.ArrayList;
import java.util.ListIterator;

/**
 * 有限状态机
 *
 */
public final class b {
    public c a;
    private com.chinaums.pppay.d.a current;
    private boolean initialized;
    private ArrayList<com.chinaums.pppay.d.a> nodes;
    private ArrayList<Link> links;

    public b() {
        a = new c();
        current = null;
        initialized = false;

        nodes = new ArrayList<>();
        links = new ArrayList<>();
    }
    
    /**
     * link和hasLink，方向性判断
     * from和to是不是link的from和to
     * */
    private boolean hasLink(final com.chinaums.pppay.d.a from, final com.chinaums.pppay.d.a to) {
        final ListIterator<Link> iterator = links.listIterator();
        boolean found;
        while (iterator.hasNext()) {
            final Link link = iterator.next();
            // Two states match when the values their a() returns compare equal with ==. Distinct
            // state objects with equal a() values therefore count as the same link endpoint.
            if (link.from.a() == from.a() && link.to.a() == to.a()) {
                found = true;
                return found;
            }
        }
        found = false;
        return found;
    }

    /**
     * 当前对象
     * */
    public final com.chinaums.pppay.d.a a() {
        return this.current;
    }
    
    /**
     * 设置初始时候当前对象
     * */
    public final void a(final com.chinaums.pppay.d.a state) {
        // Only the first call takes effect and later calls are ignored; c(state) replaces the
        // current state without this check.
        if (!this.initialized) {
            this.current = state;
            this.initialized = true;
        }
    }

    /**
     * 对link过程进行监听，并回调
     * */
    public final void a(final c dispatcher, final com.chinaums.pppay.d.a from, final com.chinaums.pppay.d.a to) {
        // A pair already linked, matched by a() on both ends, is neither stored again nor given a
        // second dispatcher callback.
        if (!this.hasLink(from, to)) {
            this.links.add(new Link(from, to));
            dispatcher.a(new c.a() {
                @Override
                public final void a(final Object o) {
                	// 当前对象不是to 且当前对象是from 对象，还有from->to 关系存在
                    if (current.a() != to.a() && current.a() == from.a() && hasLink(from, to)) {
                    	// 将 当前 目标对象设置为 to
                        current = to;
                        // 发布回调
                        final com.chinaums.pppay.d.a.a_2 change = new com.chinaums.pppay.d.a.a_2(from.a(), to.a(), o);
                        // The change goes to this machine's own field a, not to the dispatcher
                        // that triggered the callback.
                        b.this.a.a(change);
                    }
                }
            });
        }
    }
    
    /**
     * 有限状态机 添加 node
     * */
    public final void b(final com.chinaums.pppay.d.a state) {
        // Duplicates here are detected with equals through indexOf, unlike links, which compare
        // the a() values.
        if (this.nodes.indexOf(state) < 0) {
            this.nodes.add(state);
        }
    }
    
    /**
     * link定义
     * */
    private final class Link {
        public com.chinaums.pppay.d.a from;
        public com.chinaums.pppay.d.a to;
        
        public Link(final com.chinaums.pppay.d.a from, final com.chinaums.pppay.d.a to) {
            this.from = from;
            this.to = to;
        }
    }
    
    /**
     * 设置当前 有限状态机的 目标 对象
     * */
    public final void c(final com.chinaums.pppay.d.a state) {
        // Bypasses the initialized flag, so it also works before or after a(state).
        this.current = state;
    }
}
