/*
 * Holds a titled set of week numbers and renders it as a short label. formatWeeks first checks
 * whether the numbers form one unbroken run and, if so, prints a single number or a start-end
 * pair. Otherwise formatOddEvenWeeks splits them into odd and even runs that step by two. Both
 * methods walk the set in iteration order and assume ascending numbers, which the default TreeSet
 * gives but a set passed to setPages may not.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.entity;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

public class PageRanges {
    private String title;
    private String summary;
    private Set<Integer> pages = new TreeSet<>();//存储周数
    private int weekStart = 1;//周区间起始数
    private int weekEnd = 1;//周区间结束数
    private int weekStep = 1;//周步长
    /**
     * Becomes true only through setWeekStart; the other setters and the formatting methods leave
     * it as is, and nothing resets it.
     */
    private boolean dirty;


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }


    public Set<Integer> getPages() {
        return pages;
    }

    public void setPages(Set<Integer> pages) {
        this.pages = pages;
    }


    public int getWeekStart() {
        return weekStart;
    }

    public void setWeekStart(int weekStart) {
        this.weekStart = weekStart;
        this.dirty = true;
    }

    public int getWeekEnd() {
        return weekEnd;
    }

    public void setWeekEnd(int weekEnd) {
        this.weekEnd = weekEnd;
    }

    public int getWeekStep() {
        return weekStep;
    }

    public void setWeekStep(int weekStep) {
        this.weekStep = weekStep;
    }


    public boolean isDirty() {
        return dirty;
    }


    /**
     * 将页码集合(比如有课周)格式化为字符串
     */
    public String formatWeeks() {
        // A null set and an empty set both yield null.
        if (pages == null) {
            return null;
        }
        int preIndex = -1;
        boolean isBetween = true;
        Iterator<Integer> iterator = pages.iterator();
        if (!iterator.hasNext()) {
            return null;
        }
        // Walks neighbours until a gap larger than one appears. For example, {3,4,5} stays a run
        // and gives 3-5, {4} gives 4, and {1,2,5} breaks at 5 and goes to the odd/even format.
        preIndex = iterator.next();
        while (iterator.hasNext()) {
            int page = iterator.next();
            if (page > preIndex + 1) {
                isBetween = false;
                preIndex = page;
                break;
            }
            preIndex = page;
        }
        if (isBetween) {
            // Re-reads the first element from a fresh iterator, since preIndex now holds the last.
            int firstIndex = pages.iterator().next();
            return firstIndex == preIndex ? firstIndex + "" : firstIndex + "-" + preIndex;
        }
        else {
            return formatOddEvenWeeks();
        }
    }


    private String formatOddEvenWeeks() {
        if (pages != null && pages.size() > 0) {
            StringBuilder sb = new StringBuilder();
            int oddStartIndex = -1;
            int oddEndIndex = -1;
            int evenStartIndex = -1;
            int evenEndIndex = -1;
            // A run grows only when the next number of the same parity is exactly two above its
            // end; otherwise the finished run is appended and a new one starts. For {1,3,5,6,8,9},
            // the run 1-5 closes when 9 arrives, then the flush below adds 9 and 6-8, giving
            // 1-5（单周）,9,6-8（双周）.
            for (int index : pages) {
                if (index % 2 == 1) {//单周
                    if (oddStartIndex < 0) {
                        oddStartIndex = oddEndIndex = index;
                    }
                    else if (oddEndIndex + 2 == index) {
                        oddEndIndex = index;
                    }
                    else {//连续中断了
                        sb.append(oddStartIndex == oddEndIndex ? oddStartIndex + "," : oddStartIndex + "-" + oddEndIndex + "（单周）,");
                        oddStartIndex = oddEndIndex = index;
                    }
                }
                else {//双周
                    if (evenStartIndex < 0) {
                        evenStartIndex = evenEndIndex = index;
                    }
                    else if (evenEndIndex + 2 == index) {
                        evenEndIndex = index;
                    }
                    else {//连续中断了
                        sb.append(evenStartIndex == evenEndIndex ? evenStartIndex + "," : evenStartIndex + "-" + evenEndIndex + "（双周）,");
                        evenStartIndex = evenEndIndex = index;
                    }
                }
            }
            // Flushes the runs still open after the loop, odd before even, so the output is
            // ordered by when runs close rather than by number.
            if (oddStartIndex > 0) {//还有单周
                if (oddStartIndex == oddEndIndex) {
                    sb.append(oddStartIndex).append(",");
                }
                else {
                    sb.append(oddStartIndex).append("-").append(oddEndIndex).append("（单周）,");
                }
            }
            if (evenEndIndex > 0) {//还有双周
                if (evenStartIndex == evenEndIndex) {
                    sb.append(evenStartIndex).append(",");
                }
                else {
                    sb.append(evenStartIndex).append("-").append(evenEndIndex).append("（双周）,");
                }
            }
            // Drops the trailing comma that every appended run carries.
            sb.deleteCharAt(sb.length() - 1);
            return sb.toString();
        }
        return null;
    }
}
