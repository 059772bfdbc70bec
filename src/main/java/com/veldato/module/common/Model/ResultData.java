/*
 * Holds one page of a paged list of any element type T, with flags saying whether it is the first
 * page or the last.
 */
package com.veldato.module.common.Model;

import java.util.List;

/**
 * One page of a paged list.
 */
public class ResultData<T> {
    private boolean isFirstPage;
    private boolean isLastPage;
    private List<T> list;

    public boolean isIsFirstPage() {
        return isFirstPage;
    }

    public boolean isIsLastPage() {
        return isLastPage;
    }

    public List<T> getList() {
        return list;
    }
}
