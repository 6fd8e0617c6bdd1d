// Stand-in for IndexableRecyclerView (me.yokeyword.indexablerv), which no served repository has: rows shown above or below the letter groups.
package me.yokeyword.indexablerv;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

abstract class SectionAdapter<T> {
    final String index;
    final String indexTitle;
    final List<T> datas;
    Runnable observer;

    SectionAdapter(String index, String indexTitle, List<T> datas) {
        this.index = index;
        this.indexTitle = indexTitle;
        this.datas = datas == null ? new ArrayList<T>() : datas;
    }

    /** The view type of this section's rows; it must differ between sections of one layout. */
    public abstract int getItemViewType();

    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent);

    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, T entity);

    abstract void onClick(View v, int position, T entity);
}
