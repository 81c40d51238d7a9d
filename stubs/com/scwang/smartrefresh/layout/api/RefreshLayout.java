// Stand-in for com.scwang.smartrefresh.layout: the layout as handed to a refresh listener.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
