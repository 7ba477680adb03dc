// Adapter standing in for SmartRefreshLayout 1.x's OnRefreshListener, which is not served: it hands on to the
// served 3.0.0-alpha library. Only Kotlin code names it (objects, the SAM constructor), so an alias.
package com.scwang.smartrefresh.layout.listener

typealias OnRefreshListener = com.scwang.smart.refresh.layout.listener.OnRefreshListener
