// Stand-in for IndexableRecyclerView (me.yokeyword.indexablerv), which no served repository has: a list grouped by initial letter with an index bar.
package me.yokeyword.indexablerv;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Rows: each header section, then one title row per initial letter (A-Z, then #) followed by that letter's
 * entries, then each footer section. The letter of a Chinese name is the pinyin initial of its first
 * character, read from the character's GB2312 position (level-1 characters are in pinyin order there).
 */
public class IndexableLayout extends FrameLayout {
    /** Entries of one letter keep the order they were given in. */
    public static final int MODE_FAST = 0;
    /** Entries of one letter are sorted by their whole index field. */
    public static final int MODE_ALL_LETTERS = 1;

    private static final int TYPE_TITLE = Integer.MAX_VALUE;
    private static final int TYPE_CONTENT = Integer.MAX_VALUE - 1;
    /** GB2312 codes where the pinyin initials A..Z start (no I, U, V); level-1 characters end at 0xD7FA. */
    private static final int[] GB_STARTS = {0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1, 0xB9FE, 0xBBF7,
            0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6, 0xCBFA, 0xCDDA, 0xCEF4, 0xD1B9,
            0xD4D1, 0xD7FA};
    private static final String GB_LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ";

    private final RecyclerView recyclerView;
    private final LinearLayout indexBar;
    private final TextView overlay;
    private IndexableAdapter<IndexableEntity> adapter;
    private final List<SectionAdapter<?>> headers = new ArrayList<>();
    private final List<SectionAdapter<?>> footers = new ArrayList<>();
    private final List<Row> rows = new ArrayList<>();
    private final Map<String, Integer> letterRows = new LinkedHashMap<>();
    private int compareMode = MODE_FAST;
    private boolean centerOverlay;
    private final Runnable rebuild = new Runnable() {
        @Override
        public void run() {
            rebuild();
        }
    };

    private static class Row {
        int type;
        String title;
        Object entity;
        int position;
        SectionAdapter<?> section;
    }

    public IndexableLayout(Context context) {
        this(context, null);
    }

    public IndexableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(new RowAdapter());
        addView(recyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indexBar = new LinearLayout(context);
        indexBar.setOrientation(LinearLayout.VERTICAL);
        indexBar.setGravity(Gravity.CENTER);
        addView(indexBar, new LayoutParams((int) (24 * density), ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END));
        overlay = new TextView(context);
        overlay.setTextColor(Color.WHITE);
        overlay.setTextSize(36);
        overlay.setGravity(Gravity.CENTER);
        overlay.setBackgroundColor(0x99000000);
        overlay.setVisibility(View.GONE);
        addView(overlay, new LayoutParams((int) (72 * density), (int) (72 * density), Gravity.CENTER));
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    @SuppressWarnings("unchecked")
    public <T extends IndexableEntity> void setAdapter(IndexableAdapter<T> adapter) {
        this.adapter = (IndexableAdapter<IndexableEntity>) adapter;
        adapter.observer = rebuild;
        rebuild();
    }

    public void setCompareMode(int mode) {
        this.compareMode = mode;
        rebuild();
    }

    /** Shows the chosen letter in a box in the middle of the list while the index bar is used. */
    public void setOverlayStyle_Center() {
        centerOverlay = true;
    }

    public <T> void addHeaderAdapter(IndexableHeaderAdapter<T> header) {
        header.observer = rebuild;
        headers.add(header);
        rebuild();
    }

    public <T> void addFooterAdapter(IndexableFooterAdapter<T> footer) {
        footer.observer = rebuild;
        footers.add(footer);
        rebuild();
    }

    /** The index letter of a text: A-Z for Latin letters and level-1 Chinese characters, # otherwise. */
    static String letterOf(String text) {
        if (text == null || text.trim().isEmpty()) return "#";
        char c = text.trim().charAt(0);
        if (c < 128) {
            char u = Character.toUpperCase(c);
            return u >= 'A' && u <= 'Z' ? String.valueOf(u) : "#";
        }
        byte[] gb = String.valueOf(c).getBytes(Charset.forName("GB2312"));
        if (gb.length != 2) return "#";
        int code = ((gb[0] & 0xff) << 8) | (gb[1] & 0xff);
        for (int i = 0; i < GB_LETTERS.length(); i++) {
            if (code >= GB_STARTS[i] && code < GB_STARTS[i + 1]) return String.valueOf(GB_LETTERS.charAt(i));
        }
        return "#";
    }

    private void rebuild() {
        rows.clear();
        letterRows.clear();
        for (SectionAdapter<?> header : headers) addSection(header);
        if (adapter != null) {
            final List<IndexableEntity> items = adapter.getItems();
            List<Integer> order = new ArrayList<>();
            final List<String> letters = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                order.add(i);
                String letter = letterOf(items.get(i).getFieldIndexBy());
                // The entity is given only its one index letter here, not the pinyin of its whole
                // field as in the library.
                items.get(i).setFieldPinyinIndexBy(letter);
                letters.add(letter);
            }
            Collections.sort(order, new Comparator<Integer>() {
                @Override
                public int compare(Integer a, Integer b) {
                    String la = letters.get(a), lb = letters.get(b);
                    if (!la.equals(lb)) return la.equals("#") ? 1 : lb.equals("#") ? -1 : la.compareTo(lb);
                    // In MODE_ALL_LETTERS, entries under one letter are ordered by the raw field
                    // string, by String.compareTo on its characters rather than by pinyin as in
                    // the library. In MODE_FAST the stable sort keeps the order the entries were
                    // given in.
                    if (compareMode != MODE_ALL_LETTERS) return 0;
                    String fa = items.get(a).getFieldIndexBy(), fb = items.get(b).getFieldIndexBy();
                    return (fa == null ? "" : fa).compareTo(fb == null ? "" : fb);
                }
            });
            String current = null;
            for (int i : order) {
                if (!letters.get(i).equals(current)) {
                    current = letters.get(i);
                    letterRows.put(current, rows.size());
                    Row title = new Row();
                    title.type = TYPE_TITLE;
                    title.title = current;
                    rows.add(title);
                }
                Row row = new Row();
                row.type = TYPE_CONTENT;
                row.entity = items.get(i);
                row.position = i;
                rows.add(row);
            }
        }
        for (SectionAdapter<?> footer : footers) addSection(footer);
        buildIndexBar();
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    private void addSection(SectionAdapter<?> section) {
        if (section.datas.isEmpty()) return;
        if (section.index != null) letterRows.put(section.index, rows.size());
        if (section.indexTitle != null && adapter != null) {
            Row title = new Row();
            title.type = TYPE_TITLE;
            title.title = section.indexTitle;
            rows.add(title);
        }
        for (int i = 0; i < section.datas.size(); i++) {
            Row row = new Row();
            row.type = section.getItemViewType();
            row.entity = section.datas.get(i);
            row.position = i;
            row.section = section;
            rows.add(row);
        }
    }

    private void buildIndexBar() {
        indexBar.removeAllViews();
        for (final Map.Entry<String, Integer> entry : letterRows.entrySet()) {
            TextView letter = new TextView(getContext());
            letter.setText(entry.getKey());
            letter.setTextSize(11);
            letter.setGravity(Gravity.CENTER);
            // The bar reacts only to a tap on one letter, not to a finger sliding along it as the
            // library's bar does. For that reason the centred overlay is shown for 500 ms after
            // each tap, not for as long as the bar is touched.
            letter.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                    if (manager instanceof LinearLayoutManager) {
                        ((LinearLayoutManager) manager).scrollToPositionWithOffset(entry.getValue(), 0);
                    } else {
                        recyclerView.scrollToPosition(entry.getValue());
                    }
                    if (centerOverlay) {
                        overlay.setText(entry.getKey());
                        overlay.setVisibility(View.VISIBLE);
                        removeCallbacks(hideOverlay);
                        postDelayed(hideOverlay, 500);
                    }
                }
            });
            indexBar.addView(letter);
        }
    }

    private final Runnable hideOverlay = new Runnable() {
        @Override
        public void run() {
            overlay.setVisibility(View.GONE);
        }
    };

    private class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            return rows.size();
        }

        @Override
        public int getItemViewType(int position) {
            return rows.get(position).type;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_TITLE) return adapter.onCreateTitleViewHolder(parent);
            if (viewType == TYPE_CONTENT) return adapter.onCreateContentViewHolder(parent);
            for (Row row : rows) {
                if (row.section != null && row.type == viewType) return row.section.onCreateContentViewHolder(parent);
            }
            throw new IllegalStateException("no section for view type " + viewType);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            final Row row = rows.get(position);
            if (row.type == TYPE_TITLE) {
                adapter.onBindTitleViewHolder(holder, row.title);
                holder.itemView.setOnClickListener(null);
                return;
            }
            if (row.section == null) {
                adapter.onBindContentViewHolder(holder, (IndexableEntity) row.entity);
            } else {
                ((SectionAdapter<Object>) row.section).onBindContentViewHolder(holder, row.entity);
            }
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int current = holder.getAdapterPosition();
                    if (row.section != null) {
                        ((SectionAdapter<Object>) row.section).onClick(v, row.position, row.entity);
                    } else if (adapter.getOnItemContentClickListener() != null) {
                        adapter.getOnItemContentClickListener().onItemClick(v, row.position, current, (IndexableEntity) row.entity);
                    }
                }
            });
        }
    }
}
