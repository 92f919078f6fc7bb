package app.shapes;

import N7.l;

import g1.m_2;
import g1.t_2;
import g1.v_2;
import g1.y_2;

import app.brarevel.recording.x_2;

public abstract class IconSet {
    public static final v_2 fallbackIcons;
    public static final m_2 icons;

    static {
        // These four fixed pairs are built once at class load. They are passed to l.K in this
        // order.
        y_2[] entries = {x_2.a(2131296258, t_2.q), x_2.a(2131296257, t_2.r), x_2.a(2131296259, t_2.s),
                x_2.a(2131296256, t_2.t)};
        icons = new m_2(l.K(entries));
        fallbackIcons = g1.j_2.n;
    }
}
