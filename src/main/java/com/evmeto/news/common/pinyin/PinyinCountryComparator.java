/*
 * Orders country entries by sort letter: "@" entries come first, "#" entries come last, and the
 * rest follow plain string order of their letters.
 */
package com.evmeto.news.common.pinyin;

import com.evmeto.news.memberCenter.beans.CountryCodeMobel;

import java.util.Comparator;

public class PinyinCountryComparator implements Comparator<CountryCodeMobel> {
    public int compare(CountryCodeMobel o1, CountryCodeMobel o2) {
        if (o1.getSortLetters().equals(o2.getSortLetters())) {
            return 0;
        }
        // E.g. "B" against "#" returns -1, and "@" against "A" returns -1.
        if (o1.getSortLetters().equals("@")
                || o2.getSortLetters().equals("#")) {
            return -1;
        } else if (o1.getSortLetters().equals("#")
                || o2.getSortLetters().equals("@")) {
            return 1;
        } else {
            return o1.getSortLetters().compareTo(o2.getSortLetters());
        }
    }

}
