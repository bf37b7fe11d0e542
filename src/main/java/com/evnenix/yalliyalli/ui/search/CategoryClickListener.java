/*
 * Empty CategoryAdapter.CategoryListener that CategoriesFragment attaches to its adapter.
 */
package com.evnenix.yalliyalli.ui.search;

public final class CategoryClickListener implements CategoryAdapter.CategoryListener {

    CategoryClickListener() {
    }
}
