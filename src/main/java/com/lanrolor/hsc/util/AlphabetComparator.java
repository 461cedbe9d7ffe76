/*
 * Orders contacts by their index character using a locale's collation rules, so a sorted contact
 * list follows that language's alphabetical order rather than raw character codes. Each comparator
 * picks its collator once and reuses it for every comparison.
 */
package com.lanrolor.hsc.util;

import com.lanrolor.hsc.bean.ContactBean;

import java.text.CollationKey;
import java.text.Collator;
import java.text.RuleBasedCollator;
import java.util.Comparator;
import java.util.Locale;

public class AlphabetComparator implements Comparator<ContactBean> {
    private RuleBasedCollator collator = null;

    public AlphabetComparator() {
        // Without an explicit locale, Chinese collation rules apply.
        collator = (RuleBasedCollator) Collator.getInstance(Locale.CHINA);
    }

    public AlphabetComparator(Locale locale) {
        collator = (RuleBasedCollator) Collator.getInstance(locale);
    }

    @Override
    public int compare(ContactBean lhs, ContactBean rhs) {
        // 按对应Locale的排序规则比较索引字符
        CollationKey c1 = collator.getCollationKey(lhs.getIndexChar());
        CollationKey c2 = collator.getCollationKey(rhs.getIndexChar());
        return collator.compare(c1.getSourceString(),c2.getSourceString());
    }
}
