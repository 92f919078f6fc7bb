package app.brarevel.core;

import b8.VoidAction;

import N7.CollectionOps;
import N7.EmptyList;

import java.util.ArrayList;
import java.util.List;

/**
 * Kind 0 flattens pendingFirst; any other kind flattens pendingSecond. Each element must be a
 * VoidAction that returns a List.
 */
public final class ChildListFlattener implements VoidAction {
    public final LazyListHolder source;
    public final int kind;

    public ChildListFlattener(LazyListHolder holder, int kind) {
        this.kind = kind;
        this.source = holder;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                LazyListHolder holder = this.source;
                List list = holder.pendingFirst;
                ArrayList result = new ArrayList();
                for (int i = 0; i < list.size(); i++) {
                    // Results are appended in list order, so output order follows producer order.
                    CollectionOps.addAll(result, (List) ((VoidAction) list.get(i)).invoke());
                }
                // The pending list is replaced once it has been consumed. A second call finds no
                // producers and returns an empty list.
                holder.pendingFirst = EmptyList.INSTANCE;
                return result;
            default:
                LazyListHolder holder2 = this.source;
                List list2 = holder2.pendingSecond;
                ArrayList result2 = new ArrayList();
                for (int i = 0; i < list2.size(); i++) {
                    CollectionOps.addAll(result2, (List) ((VoidAction) list2.get(i)).invoke());
                }
                holder2.pendingSecond = EmptyList.INSTANCE;
                return result2;
        }
    }
}
