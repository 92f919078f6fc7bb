/*
 * Applies adapter change operations to a RecyclerView. dispatchUpdate routes each operation by its
 * type code to a method on the view's field y. The offsetPositions methods shift or invalidate
 * holder positions, both for children reached through field r and for holders in the recycler's
 * cachedViews, then set flags on the view. The animate methods pass holders to the view's
 * ItemAnimator and call O on the view when the animator reports queued work.
 */
package app.recycler;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.animation.ItemHolderInfo;

import java.util.ArrayList;

public final class AdapterUpdateCallback {
    public final RecyclerView recyclerView;

    public AdapterUpdateCallback(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * Type 1 goes to S, 2 to V, 4 to W and 8 to U, each with the start position and item count;
     * any other type has no effect.
     */
    public void dispatchUpdate(LanguageOption updateOp) {
        int type = updateOp.type;
        RecyclerView rv = recyclerView;
        if (type == 1) {
            rv.y.S(updateOp.positionStart, updateOp.itemCount);
            return;
        }
        if (type == 2) {
            rv.y.V(updateOp.positionStart, updateOp.itemCount);
        } else if (type != 4) {
            if (type != 8) {
                return;
            }
            rv.y.U(updateOp.positionStart, updateOp.itemCount);
        } else {
            rv.y.W(updateOp.positionStart, updateOp.itemCount);
        }
    }

    public RecyclerViewHolder findViewHolderForPosition(int position) {
        RecyclerView rv = recyclerView;
        int scrapCount = rv.r.B();
        RecyclerViewHolder foundHolder = null;

        // A holder whose view is hidden is only remembered; a visible match ends the search.
        for (int i = 0; i < scrapCount; i++) {
            View view = rv.r.A(i);
            RecyclerViewHolder holder = RecyclerView.F(view);
            if (holder != null && !holder.isRemoved() && holder.position == position) {
                if (!((ArrayList) rv.r.p).contains(holder.itemView)) {
                    foundHolder = holder;
                    break;
                } else {
                    foundHolder = holder;
                }
            }
        }

        // A remembered match whose view is in p is dropped, so a holder comes back only when its
        // view is absent from p, and null otherwise.
        if (foundHolder != null && ((ArrayList) rv.r.p).contains(foundHolder.itemView)) {
            return null;
        }
        return foundHolder;
    }

    /**
     * Marks holders in the half-open range [positionStart, positionStart + itemCount) without
     * shifting any position; start 3 with count 2 touches positions 3 and 4 but not 5.
     */
    public void offsetPositionsForRemoving(int positionStart, int itemCount) {
        RecyclerView rv = recyclerView;
        int scrapCount = rv.r.B();
        int endPosition = positionStart + itemCount;

        for (int i = 0; i < scrapCount; i++) {
            View childView = rv.r.A(i);
            RecyclerViewHolder holder = RecyclerView.F(childView);
            if (holder != null && !holder.shouldIgnore()) {
                int pos = holder.position;
                if (pos >= positionStart && pos < endPosition) {
                    holder.addFlags(2);
                    holder.addFlags(1024);
                    ((RecyclerViewLayoutParams) childView.getLayoutParams()).insetsDirty = true;
                }
            }
        }

        RecyclerViewRecycler recycler = rv.o;
        ArrayList cache = recycler.cachedViews;
        // Walks the cache from the end so that, if recycling removes an entry, the entries still
        // to visit keep their indices.
        for (int i = cache.size() - 1; i >= 0; i--) {
            RecyclerViewHolder holder = (RecyclerViewHolder) cache.get(i);
            if (holder != null) {
                int pos = holder.position;
                if (pos >= positionStart && pos < endPosition) {
                    holder.addFlags(2);
                    recycler.recycleCachedViewAt(i);
                }
            }
        }
        // t0 is set even when no holder fell in the range.
        rv.t0 = true;
    }

    /**
     * Shifts each holder at or after positionStart by itemCount; inserting 2 items at 3 moves a
     * holder at 5 to 7 and leaves one at 2 alone.
     */
    public void offsetPositionsForAdding(int positionStart, int itemCount) {
        RecyclerView rv = recyclerView;
        int scrapCount = rv.r.B();
        for (int i = 0; i < scrapCount; i++) {
            RecyclerViewHolder holder = RecyclerView.F(rv.r.A(i));
            if (holder != null && !holder.shouldIgnore() && holder.position >= positionStart) {
                holder.offsetPosition(itemCount, false);
                // p0.e is set only when at least one child holder actually moved.
                rv.p0.e = true;
            }
        }

        ArrayList cache = rv.o.cachedViews;
        int cacheSize = cache.size();
        for (int i = 0; i < cacheSize; i++) {
            RecyclerViewHolder holder = (RecyclerViewHolder) cache.get(i);
            // Cached holders get the same shift but, unlike children, are not checked with
            // shouldIgnore.
            if (holder != null && holder.position >= positionStart) {
                holder.offsetPosition(itemCount, false);
            }
        }
        rv.requestLayout();
        rv.s0 = true;
    }

    /**
     * Within the inclusive span between the two ends, the moved holder jumps to toPos and the rest
     * slide one step the other way; moving 2 to 5 turns 2 into 5 and 3, 4, 5 into 2, 3, 4, while
     * moving 5 to 2 turns 5 into 2 and 2, 3, 4 into 3, 4, 5.
     */
    public void offsetPositionsForMoving(int fromPos, int toPos) {
        RecyclerView rv = recyclerView;
        int scrapCount = rv.r.B();
        int start, end, delta;

        if (fromPos < toPos) {
            start = fromPos;
            end = toPos;
            delta = -1;
        } else {
            start = toPos;
            end = fromPos;
            delta = 1;
        }

        for (int i = 0; i < scrapCount; i++) {
            RecyclerViewHolder holder = RecyclerView.F(rv.r.A(i));
            if (holder != null) {
                int pos = holder.position;
                if (pos >= start && pos <= end) {
                    if (pos == fromPos) {
                        holder.offsetPosition(toPos - fromPos, false);
                    } else {
                        holder.offsetPosition(delta, false);
                    }
                    rv.p0.e = true;
                }
            }
        }

        ArrayList cache = rv.o.cachedViews;
        int cacheSize = cache.size();
        for (int i = 0; i < cacheSize; i++) {
            RecyclerViewHolder holder = (RecyclerViewHolder) cache.get(i);
            if (holder != null) {
                int pos = holder.position;
                if (pos >= start && pos <= end) {
                    if (pos == fromPos) {
                        holder.offsetPosition(toPos - fromPos, false);
                    } else {
                        holder.offsetPosition(delta, false);
                    }
                }
            }
        }
        rv.requestLayout();
        rv.s0 = true;
    }

    /**
     * With no pre-layout info, or an unchanged left and top, the holder starts transparent and is
     * queued as an addition, which always triggers O; otherwise the animator's move result
     * decides.
     */
    public void animateAppearance(RecyclerViewHolder holder, ItemHolderInfo preInfo, ItemHolderInfo postInfo) {
        RecyclerView rv = recyclerView;
        rv.getClass();
        holder.setIsRecyclable(false);

        ItemAnimator animator = (ItemAnimator) rv.V;
        boolean shouldDispatchNext;

        if (preInfo == null || (preInfo.left == postInfo.left && preInfo.top == postInfo.top)) {
            animator.resetAnimation(holder);
            holder.itemView.setAlpha(0.0f);
            animator.pendingAdditions.add(holder);
            shouldDispatchNext = true;
        } else {
            shouldDispatchNext = animator.animateMove(holder, preInfo.left, preInfo.top, postInfo.left, postInfo.top);
        }

        if (shouldDispatchNext) {
            rv.O();
        }
    }

    /**
     * Takes the holder out of scrap, then queues it in pendingRemovals when it is removed or did
     * not move, and animates a move otherwise; preInfo must be non-null.
     */
    public void animatePersistence(RecyclerViewHolder oldHolder, ItemHolderInfo preInfo, ItemHolderInfo postInfo) {
        RecyclerView rv = recyclerView;
        rv.o.unscrapView(oldHolder);
        rv.e(oldHolder);
        oldHolder.setIsRecyclable(false);

        ItemAnimator animator = (ItemAnimator) rv.V;
        boolean handled = false;

        int fromLeft = preInfo.left;
        int fromTop = preInfo.top;
        View view = oldHolder.itemView;
        // With no post-layout info, the view's current left and top serve as the target.
        int toLeft = (postInfo == null) ? view.getLeft() : postInfo.left;
        int toTop = (postInfo == null) ? view.getTop() : postInfo.top;

        if (oldHolder.isRemoved() || (fromLeft == toLeft && fromTop == toTop)) {
            animator.resetAnimation(oldHolder);
            animator.pendingRemovals.add(oldHolder);
            handled = true;
        } else {
            // The view is laid out at the target with its current size before the move starts from
            // the old corner.
            view.layout(toLeft, toTop, toLeft + view.getWidth(), toTop + view.getHeight());
            handled = animator.animateMove(oldHolder, fromLeft, fromTop, toLeft, toTop);
        }

        if (handled) {
            rv.O();
        }
    }

    public void removeViewAt(int position) {
        ViewGroup parent = recyclerView;
        View child = parent.getChildAt(position);
        // A missing child is tolerated: the parent's removeViewAt still runs with the index.
        if (child != null) {
            RecyclerView.F(child);
            child.clearAnimation();
        }
        parent.removeViewAt(position);
    }
}
