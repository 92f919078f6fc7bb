/*
 * Wraps one of two composable calls as a function Compose can invoke later. Ids 0 and 1 pass a
 * list, a long and a callback to SeriesScreensKt.ItemRow. Id 2, set by the four-argument
 * constructor, passes a V.m_2, an r0.p_2 and the long to K.b_2.a. Each branch casts the composer
 * argument and takes its flag from d0.r_2.K(1).
 */
package app.brarevel.series;

import java.util.List;

public final class ListItemRenderer implements b8.e_2 {
    public final int $r8$classId;
    public final Object $onSelectItem;
    public final Object $onCallback;
    public final long $sectionTitle;

    /**
     * This constructor always sets id 2, so invoke takes the default branch, whose casts match the
     * types given here.
     */
    public ListItemRenderer(V.m_2 item, r0.p_2 target, long j, int i10) {
        this.$r8$classId = 2;
        this.$onSelectItem = item;
        this.$onCallback = target;
        this.$sectionTitle = j;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 0: {
                d0.q_2 lVar = (d0.q_2) obj;
                ((Integer) obj2).getClass();
                int x8 = d0.r_2.K(1);
                long sectionTitle = this.$sectionTitle;
                b8.c_2 onCallback = (b8.c_2) this.$onCallback;
                SeriesScreensKt.ItemRow((List) this.$onSelectItem, sectionTitle, onCallback, lVar, x8);
                return M7.A_2.a;
            }
            case 1: {
                d0.q_2 lVar2 = (d0.q_2) obj;
                ((Integer) obj2).getClass();
                int x9 = d0.r_2.K(1);
                long sectionTitle = this.$sectionTitle;
                b8.c_2 onCallback = (b8.c_2) this.$onCallback;
                SeriesScreensKt.ItemRow((List) this.$onSelectItem, sectionTitle, onCallback, lVar2, x9);
                return M7.A_2.a;
            }
            default: {
                d0.q_2 lVar3 = (d0.q_2) obj;
                ((Integer) obj2).getClass();
                int x10 = d0.r_2.K(1);
                r0.p_2 onCallback = (r0.p_2) this.$onCallback;
                long sectionTitle = this.$sectionTitle;
                K.b_2.a((V.m_2) this.$onSelectItem, onCallback, sectionTitle, lVar3, x10);
                return M7.A_2.a;
            }
        }
    }

    /**
     * The id comes from the last argument and must be 0 or 1, since any other id casts the stored
     * List to V.m_2.
     */
    public ListItemRenderer(List list, long j, b8.c_2 lVar, int i10, int i11) {
        this.$r8$classId = i11;
        this.$onSelectItem = list;
        this.$sectionTitle = j;
        this.$onCallback = lVar;
    }
}
