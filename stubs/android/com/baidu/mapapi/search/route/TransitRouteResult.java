// Stand-in for the Baidu map SDK (not served): a transit route answer (the app draws none).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class TransitRouteResult extends SearchResult {
}
