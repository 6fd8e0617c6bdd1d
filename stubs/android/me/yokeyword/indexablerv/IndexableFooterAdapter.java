// Stand-in for IndexableRecyclerView (me.yokeyword.indexablerv), which no served repository has: rows below the letter groups.
package me.yokeyword.indexablerv;

import android.view.View;

import java.util.List;

public abstract class IndexableFooterAdapter<T> extends SectionAdapter<T> {

    public interface OnItemFooterClickListener<T> {
        void onItemClick(View v, int currentPosition, T entity);
    }

    private OnItemFooterClickListener<T> listener;

    /** index: the letter shown in the index bar (null: none); indexTitle: a title row above the rows (null: none). */
    public IndexableFooterAdapter(String index, String indexTitle, List<T> datas) {
        super(index, indexTitle, datas);
    }

    public void setOnItemFooterClickListener(OnItemFooterClickListener<T> listener) {
        this.listener = listener;
    }

    @Override
    void onClick(View v, int position, T entity) {
        if (listener != null) listener.onItemClick(v, position, entity);
    }
}
