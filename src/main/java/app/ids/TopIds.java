/*
 * One int constant, which callers compile inline as a compile-time constant.
 */
package app.ids;

public abstract class TopIds {

    public static final int topId = 2131886085;
}
