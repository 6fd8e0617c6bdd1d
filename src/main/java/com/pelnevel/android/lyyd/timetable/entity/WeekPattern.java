/*
 * Keeps a set of teaching weeks and turns it into display text such as 5-9 or 1-5（单周）,8-10（双周）.
 * toWeekString prints one plain range when the weeks run without gaps, and otherwise hands off to
 * buildWeekRangeText, which groups the weeks by parity. A byte of bit flags records whether a week
 * set was supplied (valid) and whether start, end or count was set after construction (dirty).
 */
package com.pelnevel.android.lyyd.timetable.entity;

import java.util.TreeSet;
import java.util.Iterator;
import java.util.Set;

/**
 * 有效周集合及其文字描述
 */
public class WeekPattern {
    /** 用于UI呈现的周描述: 如 5-9周, 10-12周 */
    private String weekText;
    /** 有效周集合 */
    private Set<Integer> weekSet;
    /** 有效周个数 */
    private int weekCount;
    /** 起始周数 */
    private int startWeek;
    /** 结束周数 */
    private int endWeek;
    /** 有效标记 */
    final private byte flagValid = 0x01;
    /** 标记数据变化 */
    final private byte flagDirty = 0x02;
    /** 标记位 */
    private byte flags = 0x00;

    /**
     * Only startWeek is set here. No flag is raised: setWeekSet raises the valid flag, the other
     * setters the dirty flag.
     */
    public WeekPattern(int initWeek) {
        // A TreeSet keeps the weeks in ascending order, which both text builders depend on.
        weekSet = new TreeSet<Integer>();
        startWeek = initWeek;
    }

    public String getWeekText() {
        return weekText;
    }

    public void setWeekText(String weekText) {
        this.weekText = weekText;
    }

    public Set<Integer> getWeekSet() {
        return weekSet;
    }

    public void setWeekSet(Set<Integer> weekSet) {
        this.weekSet = weekSet;
        // Raises the valid flag even when the new set is null.
        flags |= flagValid;
    }

    /**
     * 根据有效周集合，获取其字符串描述
     */
    public String toWeekString() {
        // A null or empty set yields null rather than an empty string.
        if (weekSet == null) {
            return null;
        }
        Iterator<Integer> iterator = weekSet.iterator();
        if (!iterator.hasNext()) {
            return null;
        }
        // Iteration order of the TreeSet decides this result. Keys come out ascending, as the
        // code assumes.
        int lf = iterator.next();
        boolean flag = true;
        int rightField = lf;
        // Walks the ascending weeks and stops at the first gap larger than one. Example: 5,6,7,8,9
        // never breaks, leaving flag true and rightField 9, so the result is 5-9; a single week 3
        // gives 3.
        while (iterator.hasNext()) {
            int next = iterator.next();
            if (next > rightField + 1) {
                flag = false;
                break;
            }
            rightField = next;
        }
        // 判断周序列是不是按1递增
        if (flag) {
            int p = weekSet.iterator().next();
            if (p == rightField) {
                return "" + p;
            } else {
                return p + "-" + rightField;
            }
        }
        // 不符合，则按单双周规则合并
        else {
            return buildWeekRangeText();
        }
    }

    /**
     * Builds runs of odd weeks and runs of even weeks, each run stepping by two. A run is appended
     * as soon as the next week of the same parity breaks it, and the two runs still open are
     * appended after the loop, odd before even. Example: 1,2,3,4,7 closes odd run 1-3 at 7, then
     * appends 7 and even run 2-4, giving 1-3（单周）,7,2-4（双周）.
     */
    private String buildWeekRangeText() {
        if (weekSet == null || weekSet.size() <= 0) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        int oddStart = -1;
        int oddEnd = -1;
        int evenStart = -1;
        int evenEnd = -1;
        for (Integer week : weekSet) {
            // Java's remainder keeps the sign, so a negative odd week gives -1 here and falls into
            // the even branch.
            if (week % 2 == 1) {
                if (oddStart >= 0) {
                    if (oddEnd + 2 == week) {
                        oddEnd = week;
                    } else {
                        if (oddStart == oddEnd) {
                            sb.append(oddStart + ",");
                        } else {
                            sb.append(oddStart + "-" + oddEnd + "（单周）" + ",");
                        }
                        oddStart = oddEnd = week;
                    }
                } else {
                    oddStart = oddEnd = week;
                }
            } else {
                if (evenStart >= 0) {
                    if (evenEnd + 2 == week) {
                        evenEnd = week;
                    } else {
                        if (evenStart == evenEnd) {
                            sb.append(evenStart + ",");
                        } else {
                            sb.append(evenStart + "-" + evenEnd + "（双周）" + ",");
                        }
                        evenStart = evenEnd = week;
                    }
                } else {
                    evenStart = evenEnd = week;
                }
            }
        }

        if (oddStart > 0) {
            if (oddStart == oddEnd) {
                sb.append(oddStart).append(",");
            } else {
                sb.append(oddStart).append("-").append(oddEnd).append("（单周）").append(",");
            }
        }

        if (evenEnd > 0) {
            if (evenStart == evenEnd) {
                sb.append(evenStart).append(",");
            } else {
                sb.append(evenStart).append("-").append(evenEnd).append("（双周）").append(",");
            }
        }

        // 删除最后的，
        sb.deleteCharAt(sb.length() - 1);
        return sb.toString();
    }

    public int getStartWeek() {
        return startWeek;
    }

    public void setStartWeek(int startWeek) {
        this.startWeek = startWeek;
        // Each section setter marks the pattern as dirty, and nothing in this class clears the flag
        // again.
        flags |= flagDirty;
    }

    public int getEndWeek() {
        return endWeek;
    }

    public void setEndWeek(int endWeek) {
        this.endWeek = endWeek;
        flags |= flagDirty;
    }

    public int getWeekCount() {
        return weekCount;
    }

    public void setWeekCount(int weekCount) {
        this.weekCount = weekCount;
        flags |= flagDirty;
    }

    public boolean hasFlagValid() {
        // flags holds only the bits 0x01 and 0x02, so a masked value above zero means the tested
        // bit is set.
        return (flags & flagValid) > 0;
    }

    public boolean isDirty() {
        return (flags & flagDirty) > 0;
    }
}
