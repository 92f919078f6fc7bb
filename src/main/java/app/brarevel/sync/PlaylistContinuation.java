/*
 * Frame for ItemService.loadCombinedProfile: besides label and result it keeps one int, two longs
 * and a CombinedM3uProfileEntity, and u re-enters the method with two 0L values and this object.
 */
package app.brarevel.sync;

import app.brarevel.data.local.entity.CombinedM3uProfileEntity;

// Suspended state of ItemService.loadCombinedProfile.
public final class PlaylistContinuation extends S7.c_2 {
    public int I$0;
    public long J$0;
    public long J$1;
    public CombinedM3uProfileEntity L$0;
    public int label;
    public Object result;
    public final ItemService this$0;

    public PlaylistContinuation(ItemService itemService, S7.c_2 continuation) {
        super(continuation);
        this.this$0 = itemService;
    }

    @Override
    public final Object u(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadCombinedProfile(0L, 0L, this);
    }
}
