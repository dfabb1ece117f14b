/*
 * Builds b, registers three a values numbered 0 to 2, passes idle to fsm.a, links start from idle
 * to paying and finish from paying to done, and records every object passed to the listener on
 * fsm.a. The first test expects each call on a linked c to move fsm.a() forward and to record one
 * a.a_2 carrying the from and to numbers and the data passed. The second expects a call made from
 * any other state to leave both the state and the record unchanged.
 */
package com.chinaums.pppay.d;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class StateMachineTest {
    private final a idle = new a(0);
    private final a paying = new a(1);
    private final a done = new a(2);
    private final c start = new c();
    private final c finish = new c();
    private final List<Object> changes = new ArrayList<>();
    private b fsm;

    @Before
    public void setUp() {
        fsm = new b();
        fsm.b(idle);
        fsm.b(paying);
        fsm.b(done);
        fsm.a(idle);
        fsm.a(start, idle, paying);
        fsm.a(finish, paying, done);
        fsm.a.a(new c.a() {
            @Override
            public void a(Object event) {
                changes.add(event);
            }
        });
    }

    @Test
    public void linkMovesAndFiresChange() {
        start.a("go");
        assertSame(paying, fsm.a());
        assertEquals(1, changes.size());
        // from and to hold the numbers given to the a constructors: 0 for idle and 1 for paying.
        a.a_2 change = (a.a_2) changes.get(0);
        assertEquals(0, change.from);
        assertEquals(1, change.to);
        assertEquals("go", change.data);

        finish.a("end");
        assertSame(done, fsm.a());
        assertEquals(2, changes.size());
    }

    @Test
    public void moveFromWrongStateIsIgnored() {
        finish.a("too early");
        assertSame(idle, fsm.a());
        assertTrue(changes.isEmpty());

        start.a("go");
        start.a("again");
        assertSame(paying, fsm.a());
        assertEquals(1, changes.size());
    }
}
