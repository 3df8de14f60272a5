/*
 * Holds a shared array of ten integer attribute ids.
 */
package app.theme.attrs;

/**
 * 属性值数组
 */
public final class AttrIds {

    /**
     * Only the reference is final, so any caller can still overwrite entries in the array.
     */
    public static final int[] attrIds = new int[] {
            2130969306,
            2130969307,
            2130969308,
            2130969309,
            2130969310,
            2130969311,
            2130969312,
            2130969313,
            2130969314,
            2130969315
    };
}
