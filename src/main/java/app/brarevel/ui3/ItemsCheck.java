package app.brarevel.ui3;

/**
 * A boolean check chosen by kind that compares a_3.h() of the colors against zero or against
 * e.h().
 */
public final class ItemsCheck implements b8.a_2 {
    public final int kind;

    public final w.P0_2 colors;

    public ItemsCheck(w.P0_2 channelColors, int i) {
        this.kind = i;
        this.colors = channelColors;
    }

    @Override
    public Object b() {
        // Kinds 0, 3 and 4 test a_3.h() > 0; kinds 1, 2 and any other value test a_3.h() < e.h().
        switch (this.kind) {
            case 0:
                return Boolean.valueOf(this.colors.a_3.h() > 0);
            case 1:
                return Boolean.valueOf(this.colors.a_3.h() < this.colors.e.h());
            case 2:
                return Boolean.valueOf(this.colors.a_3.h() < this.colors.e.h());
            case 3:
                return Boolean.valueOf(this.colors.a_3.h() > 0);
            case 4:
                return Boolean.valueOf(this.colors.a_3.h() > 0);
            default:
                return Boolean.valueOf(this.colors.a_3.h() < this.colors.e.h());
        }
    }
}
