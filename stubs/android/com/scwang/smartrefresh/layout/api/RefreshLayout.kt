// Adapter standing in for SmartRefreshLayout 1.x's RefreshLayout, which is not served: it hands on to the
// served 3.0.0-alpha library. Only Kotlin code names this type (as the parameter of the listeners), so an alias.
package com.scwang.smartrefresh.layout.api

typealias RefreshLayout = com.scwang.smart.refresh.layout.api.RefreshLayout
