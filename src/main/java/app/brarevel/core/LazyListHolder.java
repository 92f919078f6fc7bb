/*
 * Keeps three fixed lists plus two pending lists of list producers, each flattened on first access
 * of its Lazy by a ChildListFlattener (kind 0 for pendingFirst, 1 for pendingSecond). A pending
 * field must be set before its Lazy is first read; afterwards it holds the empty list.
 */
package app.brarevel.core;

import kotlin.Lazy;
import kotlin.LazyKt;

import java.util.List;

public final class LazyListHolder {
    public final List firstList;
    public final List secondList;
    public final List thirdList;
    public List pendingFirst;
    public List pendingSecond;
    public final Lazy firstLazy;
    public final Lazy secondLazy;

    public LazyListHolder(List firstList, List secondList, List thirdList, List pendingFirst, List pendingSecond) {
        this.firstList = firstList;
        this.secondList = secondList;
        this.thirdList = thirdList;
        this.pendingFirst = pendingFirst;
        this.pendingSecond = pendingSecond;
        this.firstLazy = LazyKt.lazy(new ChildListFlattener(this, 0));
        this.secondLazy = LazyKt.lazy(new ChildListFlattener(this, 1));
    }
}
