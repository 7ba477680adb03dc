// Adapter standing in for SmartRefreshLayout 1.x's OnRefreshLoadMoreListener, which is not served: it hands on
// to the served 3.0.0-alpha library. Only Kotlin code names it (objects overriding onRefresh and onLoadMore),
// so an alias.
package com.scwang.smartrefresh.layout.listener

typealias OnRefreshLoadMoreListener = com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
