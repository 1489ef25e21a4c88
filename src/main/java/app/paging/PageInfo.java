/*
 * Immutable snapshot of one page of results with its paging values. Every field is set once by the
 * constructor and may be null, because nothing is checked or defaulted. getItems hands back the
 * same list object the constructor received, so changes made through either reference are visible
 * to both.
 */
package app.paging;

import java.util.List;

public final class PageInfo {
    private final Integer limit;
    private final List items;
    private final Integer total;
    private final Integer offset;
    private final Integer count;
    private final Integer page;
    private final String cursor;
    public PageInfo(Integer limit, List items, Integer total, Integer offset, Integer count, Integer page, String cursor) {
        this.limit = limit;
        this.items = items;
        this.total = total;
        this.offset = offset;
        this.count = count;
        this.page = page;
        this.cursor = cursor;
    }

    public final Integer getPage() {
        return this.page;
    }

    public final String getCursor() {
        return this.cursor;
    }

    public final List getItems() {
        return this.items;
    }

    public final Integer getLimit() {
        return this.limit;
    }

    public final Integer getCount() {
        return this.count;
    }

    public final Integer getOffset() {
        return this.offset;
    }

    public final Integer getTotal() {
        return this.total;
    }
}
