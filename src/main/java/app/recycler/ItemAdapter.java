/*
 * Base adapter: subclasses supply the item count, create holders for a parent and bind them by
 * position; every instance gets viewType 1.
 */
package app.recycler;

import android.view.ViewGroup;

public abstract class ItemAdapter {
    public final Media3PlayerEngine viewPool = new Media3PlayerEngine();
    public final int viewType;

    public ItemAdapter() {
        viewType = 1;
    }

    public abstract int getItemCount();

    public abstract void onBindViewHolder(RecyclerViewHolder holder, int position);

    public abstract RecyclerViewHolder onCreateViewHolder(ViewGroup parent);
}
