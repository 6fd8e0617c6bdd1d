// Stand-in for IndexableRecyclerView (me.yokeyword.indexablerv), which no served repository has: an entry listed under an index letter.
package me.yokeyword.indexablerv;

public interface IndexableEntity {
    String getFieldIndexBy();

    void setFieldIndexBy(String indexField);

    void setFieldPinyinIndexBy(String pinyin);
}
